/*
 * Lazy table presenter for the certificates of one idKupca. The base class pages through
 * getNumberOfResults and getResultList, which both query the owner-certificate bean filtered by
 * that idKupca. Selection changes are passed on to the global bus.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerCertificatesTablePresenter extends LazyPresenter<MembCertificate> {

	/**
	 * Fallback sort map with 'sifraCertifikata' set to true, used whenever the table supplies no
	 * sort properties; a LinkedHashMap keeps sort keys in insertion order.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private OwnerCertificatesTableView view;
	
	private Long idKupca;

	public OwnerCertificatesTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			OwnerCertificatesTableView view, Long idKupca) {
		super(eventBus, viewEventBus, proxy, view, MembCertificate.class);
		this.idKupca = idKupca;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("sifraCertifikata", true);
		this.view.initView(MembCertificate.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getOwnerCertificate().getMembCertificatesResultsCount(idKupca);
	}

	@Override
	public List<MembCertificate> getResultList(int startPosition, int maxResult,
			LinkedHashMap<String, Boolean> sortProperties) {
		return getProxy().getEjbProxy().getOwnerCertificate().getMembCertificatesResultList(idKupca, startPosition, maxResult, sortProperties.isEmpty() ? propSortStates : sortProperties, getMarinaProxy());
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		// Re-posts table selection changes so listeners on the global bus receive them too.
		getGlobalEventBus().post(event);
	}
	
}
