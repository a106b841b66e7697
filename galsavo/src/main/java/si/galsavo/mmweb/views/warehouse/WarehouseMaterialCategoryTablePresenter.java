/*
 * Presenter of the paged category table. It sets the table up with the id property, the configured
 * default row count and the "default" property set. It answers the result count and each requested
 * slice by calling the warehouse material category EJB with the filter bean. The filter is held by
 * reference, so every query uses its current values.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseMaterialCategoryTablePresenter extends LazyPresenter<SCategory> {
	
	private SCategory sCategoryFilterData;
	
	public WarehouseMaterialCategoryTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseMaterialCategoryTableView view, SCategory sCategoryFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, SCategory.class);
		this.sCategoryFilterData = sCategoryFilterData;
		view.initView(SCategory.class, "idCategory", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS; 
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseMaterialCategory().getSCategoryFilterResultsCount(getMarinaProxy(), sCategoryFilterData);
	}

	@Override
	public List<SCategory> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Start index, count and sort states go to the service unchanged; the LinkedHashMap keeps
		// the sort columns in the order they were added.
		return getEjbProxy().getWarehouseMaterialCategory().
				getSCategoryFilterResultList(getMarinaProxy(), startIndex, count, sCategoryFilterData, userPropSortStates);
	}

}
