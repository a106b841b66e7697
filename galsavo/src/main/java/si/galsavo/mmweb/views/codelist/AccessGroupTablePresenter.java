/*
 * Supplies a lazily paged table of AccessGroup rows. The constructor configures its view once. The
 * two overrides then answer the inherited paging logic with a total count and with one page of
 * rows. Both are queried through the access-data backend using the same filter object.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AccessGroupTablePresenter extends LazyPresenter<AccessGroup> {

	/**
	 * The filter is given at construction and reused unchanged for every count and page query, so
	 * both always describe the same result set.
	 */
	private AccessGroup accessGroupFilterData;

	public AccessGroupTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, AccessGroupTableView view, AccessGroup accessGroupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, AccessGroup.class);
		this.accessGroupFilterData = accessGroupFilterData;
		view.initView(AccessGroup.class, "idAccessGroup", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getAccessData().getAccessGroupResultsCount(getMarinaProxy(), accessGroupFilterData);
	}

	@Override
	public List<AccessGroup> getResultList(int startIndex, int limit, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getAccessData().getAccessGroupFilterResultList(getMarinaProxy(), startIndex, limit, accessGroupFilterData,
				userPropSortStates);
	}

}
