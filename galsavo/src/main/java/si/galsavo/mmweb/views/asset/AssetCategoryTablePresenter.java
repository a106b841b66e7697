/*
 * Lazy-loading presenter for the asset category results table. LazyPresenter pages through results
 * by calling getNumberOfResults and getResultList. Both of these query the backend asset service
 * with the filter object stored at construction. Since only a reference to the filter is stored,
 * each query uses its current field values. The constructor sets up the view with the id property
 * "idAssetCategory", the configured default row count, and the "default" property set.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AssetCategoryTablePresenter extends LazyPresenter<AssetCategory>  {
	
	private AssetCategory assetCategoryFilterData;

	public AssetCategoryTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			AssetCategoryTableView view, AssetCategory assetCategoryFilterData) {
		super(eventBus, viewEventBus, proxy, view, AssetCategory.class);
		this.assetCategoryFilterData = assetCategoryFilterData;
		view.initView(AssetCategory.class, "idAssetCategory", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getAsset().getAssetCategoryFilterResultsCount(getMarinaProxy(), assetCategoryFilterData);
	}

	@Override
	public List<AssetCategory> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page of results; the sort states map keeps its
		// properties in insertion order, as LinkedHashMap does.
		return getEjbProxy().getAsset().getAssetCategoryFilterResultList(getMarinaProxy(), startIndex, count, assetCategoryFilterData, userPropSortStates);
	}


	
}
