/*
 * Supplies the access data results table. The base lazy presenter asks it for a total count and
 * for one page of rows at a time. Both queries read the filter bean shared with the search
 * presenter, so each search uses the values that bean holds at that moment.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AccessDataTablePresenter extends LazyPresenter<VAccessData> {
	
	private AccessDataTableView view;
	
	private VAccessData accessDataFilterData;
	
	public AccessDataTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AccessDataTableView view, VAccessData accessDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VAccessData.class);
		this.view = view;
		this.accessDataFilterData = accessDataFilterData;
		init();
	}
	
	private void init() {
		// idAccessData serves as the row id property; the row count comes from configuration and
		// the columns from the default property set.
		view.initView(VAccessData.class, "idAccessData", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnsVisibility();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	private void setColumnsVisibility() {
		// Mirrors the search form, which hides its owner filter under the same condition.
		view.setColumnVisible("owner", !accessDataFilterData.isOwnerKnown());
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAccessData().getAccessDataResultsCount(getMarinaProxy(), accessDataFilterData);
	}

	@Override
	public List<VAccessData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getAccessData().getAccessDataFilterResultList(getMarinaProxy(), 
				startIndex, count, accessDataFilterData, userPropSortStates);
	}

}
