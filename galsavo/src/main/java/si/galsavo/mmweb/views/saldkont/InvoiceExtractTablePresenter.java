/*
 * Supplies rows and a total count for a lazily paged extract table, both computed by the back-end
 * service from one shared filter bean. The paging base class asks for the count and for row
 * ranges; each range is sorted by the user's sort choice, or by siDateFrom when the user has none.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InvoiceExtractTablePresenter extends LazyPresenter<VSaldkontIzpisek> {
	
	private VSaldkontIzpisek saldkontIzpisekFilterData;
	/**
	 * Default sort used while the user has not chosen one; a LinkedHashMap keeps the order in
	 * which sort properties are applied.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	
	private InvoiceExtractTableView view;

	public InvoiceExtractTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			InvoiceExtractTableView view, VSaldkontIzpisek saldkontIzpisekFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VSaldkontIzpisek.class);
		this.saldkontIzpisekFilterData = saldkontIzpisekFilterData;
		this.view = view;
		
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("siDateFrom", false);
		
		// siIdSaldkontIzpisek is handed to the view as the id property, together with the row
		// count per page.
		this.view.initView(VSaldkontIzpisek.class, "siIdSaldkontIzpisek", numOfRecordToShow);
	}
	
	@Override
	public Long getNumberOfResults() {
		// Reads the shared filter bean at call time, so changes made to it after construction
		// apply to the next count.
		return getProxy().getEjbProxy().getSaldkontIzpiski()
				.getSaldkontIzpisekFilterResultsCount(getMarinaProxy(), saldkontIzpisekFilterData);
	}

	@Override
	public List<VSaldkontIzpisek> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getSaldkontIzpiski().getSaldkontIzpisekFilterResultList(
				getMarinaProxy(), startIndex, count, saldkontIzpisekFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
