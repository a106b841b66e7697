/*
 * Feeds the lazily paged certificate table for one event and one certificate type. The lazy base
 * class pulls the row count and each page from the STC event backend, both filtered by the current
 * event and type fields. When the user picks no sort, a default sort on "certificate.opis" with
 * flag true is sent. Selection changes from the table's bus are forwarded to the global bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EventCertTablePresenter extends LazyPresenter<ScEventCertificate> {

	private LinkedHashMap<String, Boolean> propSortStates;
	private ScEvent event;
	private ScEventCertificate.CertificateType certificateType;
	private EventCertTableView view;
	
	public EventCertTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventCertTableView view, 
			ScEvent event, ScEventCertificate.CertificateType certificateType) {
		super(globalEventBus, presenterEventBus, proxy, view, ScEventCertificate.class);
		this.event = event;
		this.certificateType = certificateType;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("certificate.opis", true);
		
		this.view.initView(ScEventCertificate.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEvent().getEventCertificatesResultCount(event, certificateType);
	}

	@Override
	public List<ScEventCertificate> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map means the default "certificate.opis" sort is sent, so every page
		// request carries a sort order.
		return getProxy().getEjbProxy().getSTCEvent().getEventCertificatesResultList(event, certificateType,
				startIndex, count, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event){
		getGlobalEventBus().post(event);
	}
	
	/**
	 * Both setters only replace a filter field and do not search. The new filter takes effect on
	 * the next count or page request, so the caller has to trigger a search to refresh the rows.
	 */
	public void setFilter(ScEvent event) {
		this.event = event;
	}
	
	public void setCertificateType(ScEventCertificate.CertificateType certificateType) {
		this.certificateType = certificateType;
	}

}
