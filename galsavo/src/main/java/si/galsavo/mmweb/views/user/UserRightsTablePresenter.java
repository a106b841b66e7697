/*
 * Supplies the paged rows of one user's rights to a lazy table, counting and fetching through the
 * rights service with a filter bean it keeps by reference. Because that bean is the same object
 * UserRightsPresenter edits, a search after a user or description change reflects the new values.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class UserRightsTablePresenter extends LazyPresenter<VUserRights> {
	
	/**
	 * Shared with the parent presenter and read on every count and page request.
	 */
	private VUserRights userRightsFilterData;
	
	public UserRightsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserRightsTableView view, 
			VUserRights userRightsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VUserRights.class, true);
		this.userRightsFilterData = userRightsFilterData;
		// Keys rows by id and shows 10 rows per page with the default column property set.
		view.initView(VUserRights.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return 10;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getRights().getUserRightsFilterResultsCount
				(getMarinaProxy(), userRightsFilterData);
	}

	@Override
	public List<VUserRights> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getRights().getUserRightsFilterResultList
				(getMarinaProxy(), startIndex, count, userRightsFilterData, userPropSortStates);
	}
}
