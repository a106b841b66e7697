/*
 * Provides paged VKupciCorrespondence rows for a lazy table. The inherited LazyPresenter asks for
 * a total count and for pages. Each request goes to the owner-correspondence service, together
 * with the filter bean stored at construction. The constructor also initialises the view with
 * idKupciCorrespondence as the key property and the given number of rows.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerCorrespondenceTablePresenter extends LazyPresenter<VKupciCorrespondence> {
	
	private VKupciCorrespondence kupciCorrespondenceFilterData;
	private OwnerCorrespondenceTableView view;
	/**
	 * Holds only the page fetched last by getResultList, and is null until the first page loads.
	 */
	private List<VKupciCorrespondence> resultList;

	public OwnerCorrespondenceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerCorrespondenceTableView view, VKupciCorrespondence kupciCorrespondenceFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VKupciCorrespondence.class);
		this.kupciCorrespondenceFilterData = kupciCorrespondenceFilterData;
		this.view = view;
		// idKupciCorrespondence is passed as the key property of the rows.
		this.view.initView(VKupciCorrespondence.class, "idKupciCorrespondence", numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		// The filter bean is read again on every call, so later changes to the same object affect
		// the next count.
		return getEjbProxy().getOwnerCorrespondence().getKupciCorrespondenceFilterResultsCount(getMarinaProxy(), kupciCorrespondenceFilterData);
	}

	@Override
	public List<VKupciCorrespondence> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and userPropSortStates gives the sort properties
		// with their directions in order.
		resultList = getEjbProxy().getOwnerCorrespondence().getKupciCorrespondenceFilterResultList(getMarinaProxy(), startIndex, count, kupciCorrespondenceFilterData, userPropSortStates);
		return resultList;
	}
	
	public List<VKupciCorrespondence> getCurrentResultList() {
		return resultList;
	}

}
