/*
 * Drives the asset type search window. The constructor sets the caption, defaults the filter,
 * builds the filter form, then creates the lazy table and runs the first search. The same
 * `assetTypeFilterData` object is passed to both the filter form and the table presenter. Search
 * and Clear button events arrive on the presenter bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class AssetTypeSearchPresenter extends BasePresenter {

	private AssetTypeSearchView view;
	
	private AssetType assetTypeFilterData;
	
	private AssetTypeTablePresenter assetTypeTablePresenter;

	public AssetTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AssetTypeSearchView view, AssetType assetTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.assetTypeFilterData = assetTypeFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TYPE_NP"));
		// The default must be set before `view.init`, so the filter form starts with active = YES
		// when the caller left it blank.
		setDefaultFilterValues();
		// No data sources map is passed to the filter form.
		view.init(assetTypeFilterData, null);
		addAssetTypeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(assetTypeFilterData.getActive())) {
			assetTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addAssetTypeTableAndPerformSearch() {
		assetTypeTablePresenter = view.addAssetTypeTable(getProxy(), assetTypeFilterData);
		// The first search runs during construction, so the window opens with results.
		assetTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		assetTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clear resets only the description filter; the active filter keeps its value.
		view.clearFieldValueById("description");
	}
	
	public AssetTypeTablePresenter getAssetTypeTablePresenter() {
		return assetTypeTablePresenter;
	}
	
}
