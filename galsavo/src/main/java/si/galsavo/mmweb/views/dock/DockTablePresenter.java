/*
 * Feeds a lazily loaded Nnpomol table. LazyPresenter calls getNumberOfResults for the total and
 * getResultList for each page. Both forward the stored filter bean to the dock service on the EJB
 * proxy. The constructor sets up the view before any data is requested.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DockTablePresenter extends LazyPresenter<Nnpomol> {

	private Nnpomol nnpomolFilterData;
	private DockTableView view;
	
	public DockTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DockTableView view,
			Nnpomol nnpomolFilterData, int numOfRecordToShow, String propertySetId) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnpomol.class);
		this.nnpomolFilterData = nnpomolFilterData;
		this.view = view;
		// Sets up the view with the entity class, "sifra", the row count and the property set
		// before any query runs.
		this.view.initView(Nnpomol.class, "sifra", numOfRecordToShow, propertySetId);
	
	}
	
	@Override
	public Long getNumberOfResults() {
		// The filter bean is held by reference, so any change made to it after construction shows
		// up in the next count and page queries.
		return getProxy().getEjbProxy().getDock().getNnpomolFilterResultsCount(getMarinaProxy(), nnpomolFilterData);
	}

	@Override
	public List<Nnpomol> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page, for example 20 and 10 give rows 21 to 30. The sort
		// states are passed through unchanged.
		return getProxy().getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), startIndex, count, nnpomolFilterData, userPropSortStates);
	}
}
