/*
 * Loads VKupci rows page by page for a lazy table, filtered by kupciFilterData. That filter also
 * supplies the row count, the column property set, the default sort and the display flags. The
 * constructor passes the show-all flag to LazyPresenter, sets up the view, decides whether page
 * navigation is visible and installs cell styling. Counts and pages both come from the Kupci EJB,
 * with the same filter.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerTableExtendedPresenter extends LazyPresenter<VKupci> {
	
	private VKupci kupciFilterData;
	
	public OwnerTableExtendedPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTableExtendedView view, VKupci kupciFilterData) {
		// kupciFilterData must not be null, since it is dereferenced here before the field is
		// assigned.
		super(globalEventBus, presenterEventBus, proxy, view, VKupci.class, kupciFilterData.isShowAllResults());
		this.kupciFilterData = kupciFilterData;
		// The field must already be assigned, because both helpers read it.
		view.initView(VKupci.class, "id", getNumberOrRows(), getTablePropertySetId());
		// Navigation is hidden only when show-all is set and loyalty-code calculation is not; for
		// example true/false hides it, while true/true or false/anything shows it.
		view.setPageNavigationVisible(!kupciFilterData.isShowAllResults() || kupciFilterData.isCalculateNewLoyaltyCode());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		// Uses the filter's row count, or Config.DEFAULT_NUM_OF_TABLE_ROWS when that is null.
		return kupciFilterData.getNumberOfRows() != null ? kupciFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return kupciFilterData.getTablePropertySetId() != null ? kupciFilterData.getTablePropertySetId() : "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getKupci().getVKupciFilterResultsCount(getMarinaProxy(), kupciFilterData);
	}
	
	@Override
	public List<VKupci> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// If the user has not sorted (the map is empty), the filter's own sort states are used;
		// the map itself must not be null.
		return getProxy().getEjbProxy().getKupci().getVKupciFilterResultList(getMarinaProxy(), startIndex, count, 
				kupciFilterData, userPropSortStates.isEmpty() ? kupciFilterData.getPropSortStates() : userPropSortStates);
	}
	
	public List<VKupci> getAllResultList() {
		// Unlike getResultList, this passes -1 for start and count and null for sorting.
		return getProxy().getEjbProxy().getKupci().getVKupciFilterResultList(getMarinaProxy(), -1, -1, 
				kupciFilterData, null);
	}
}
