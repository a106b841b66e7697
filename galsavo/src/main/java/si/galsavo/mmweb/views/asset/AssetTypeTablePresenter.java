/*
 * Lazy table presenter for asset types. It answers row counts and result pages by querying the
 * asset service with the shared filter object. The view is set up at construction with the id
 * property "idAssetType", the configured default row count, the "default" property set and the
 * asset type cell style generator.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AssetTypeTablePresenter extends LazyPresenter<AssetType> {
	
	private AssetType assetTypeFilterData;

	public AssetTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AssetTypeTableView view, AssetType assetTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, AssetType.class);
		this.assetTypeFilterData = assetTypeFilterData;
		// The row count comes from `Config.DEFAULT_NUM_OF_TABLE_ROWS`, and the column set is
		// always "default".
		view.initView(AssetType.class, "idAssetType", getNumberOrRows(), getTablePropertySetId());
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
		// The count and the page query use the same filter instance that the search presenter
		// passed in, so they agree on the matching set.
		return getEjbProxy().getAsset().getAssetTypeFilterResultsCount(getMarinaProxy(), assetTypeFilterData);
	}

	@Override
	public List<AssetType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropertySortingStates) {
		// `startIndex` and `count` select the page, and the sort map carries the user's column
		// sort states in order.
		return getEjbProxy().getAsset().getAssetTypeFilterResultList(getMarinaProxy(), startIndex, count, assetTypeFilterData, userPropertySortingStates);
	}
	
}
