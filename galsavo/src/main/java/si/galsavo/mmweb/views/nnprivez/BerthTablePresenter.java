/*
 * Feeds a lazy Nnprivez table by asking the backend for a filtered row count and filtered pages.
 * It uses two filter beans captured at construction. Both queries pass the same filters and the
 * same marina context, so the total used for paging and the rows shown come from the same
 * selection.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthTablePresenter extends LazyPresenter<Nnprivez> {
	
	/**
	 * Kept by reference and read on every query, so changes made to these beans elsewhere show up
	 * in the next count and page.
	 */
	private Nnprivez nnprivezFilterData;
	private Nnpomol nnpomolFilterData;
	private BerthTableView view;

	public BerthTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthTableView view, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, int numOfRecordToShow, String propertySetId) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnprivez.class);
		this.nnprivezFilterData = nnprivezFilterData;
		this.nnpomolFilterData = nnpomolFilterData;
		this.view = view;
		// The view is set up with "idPrivez" as the identifying property, along with the page size
		// and property set passed in.
		this.view.initView(Nnprivez.class, "idPrivez", numOfRecordToShow, propertySetId);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getNnprivez().getFilterResultsCount(getMarinaProxy(), nnprivezFilterData, nnpomolFilterData);
	}

	@Override
	public List<Nnprivez> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getNnprivez().getFilterResultList(getMarinaProxy(), startIndex, count, nnprivezFilterData, nnpomolFilterData, userPropSortStates);
	}
	
	public List<Nnprivez> getAllResultList() {
		// Passes -1 for both start index and count and a null sort map to the same filtered query
		// that the paged calls use.
		return getResultList(-1, -1, null);
	}
}
