/*
 * Feeds the paged asset table: the base LazyPresenter asks it for a total count and for one page
 * at a time, and both queries go through the asset service with the same filter bean the search
 * form edits. The constructor sets up the view with idAsset as the row id, the default row count
 * and the default property set, then adds cell styling.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AssetTablePresenter extends LazyPresenter<VAsset>{
	
	private VAsset assetFilterData;

	public AssetTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AssetTableView view, VAsset assetFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VAsset.class);
		this.assetFilterData = assetFilterData;
		view.initView(VAsset.class, "idAsset", getNumberOrRows(), getTablePropertySetId());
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
		// Count and page both read the same filter object, so the pager's total matches the rows
		// it fetches.
		return getEjbProxy().getAsset().getAssetFilterResultsCount(getMarinaProxy(), assetFilterData);
	}

	@Override
	public List<VAsset> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getAsset().getAssetFilterResultList(getMarinaProxy(), startIndex, count, 
				assetFilterData, userPropSortStates);
	}

}
