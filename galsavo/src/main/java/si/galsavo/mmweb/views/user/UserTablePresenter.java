/*
 * Backs a lazily paged user table. The constructor stores the filter bean, sets up the view with
 * the configured default row count and the "default" property set, and then attaches the cell
 * style generator. The two overrides give a total count and one page of rows, both taken from the
 * user service with the same filter.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class UserTablePresenter extends LazyPresenter<VNuser> {
	
	/**
	 * Filter criteria shared by the count query and the page query. The same instance is passed on
	 * every call.
	 */
	private VNuser userFilterData;	
	
	public UserTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserTableView view,
			VNuser userFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNuser.class);
		this.userFilterData = userFilterData;
		view.initView(VNuser.class, "nuser", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getUsers().getUserFilterResultsCount(getMarinaProxy(), userFilterData);
	}

	@Override
	public List<VNuser> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getUsers().getUserFilterResultList(
				getMarinaProxy(), startIndex, count, userFilterData, userPropSortStates);		
	}	

	public List<VNuser> getAllResultList() {
		return getResultList(-1, -1, null);
	}
	
}
