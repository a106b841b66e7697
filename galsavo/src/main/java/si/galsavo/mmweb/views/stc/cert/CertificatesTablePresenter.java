/*
 * Supplies paged certificate data to a lazy table: the LazyPresenter count and page hooks are
 * answered by the STC certificate service. The view is set up with the certificate class, the
 * sifra property and the requested page size.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CertificatesTablePresenter extends LazyPresenter<Nncertificate> {	
	
	/**
	 * Fallback sort, ordered by opis only, used whenever the table supplies no sort order.
	 */
	private LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
	private CertificatesTableView view;

	public CertificatesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, CertificatesTableView view, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, Nncertificate.class);
		this.view = view;
		
		propSortStates.put("opis", true);
		
		this.view.initView(Nncertificate.class, "sifra", numOfRecordToShow, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCCert().getCertificatesResultsCount();
	}

	@Override
	public List<Nncertificate> getResultList(int startRow, int maxResults, LinkedHashMap<String, Boolean> sortOrders) {
		return getProxy().getEjbProxy().getSTCCert().getCertificatesResultList(
				startRow, maxResults, sortOrders.isEmpty() ? propSortStates : sortOrders);
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		// The same event object is reposted, so global subscribers get the table's original
		// selection data.
		getGlobalEventBus().post(event); //posreduj event naprej na globalni event bus
	}
}
