/*
 * Drives the asset category search window. On construction it sets the window caption, fills in a
 * default for the filter's active flag, and builds the filter form. It then has the view attach a
 * lazy results table and runs a first search. The same filter object is handed to both the form
 * and the table presenter. Search and clear button events arriving on the event bus either re-run
 * the search from the first page or empty the description field.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class AssetCategorySearchPresenter extends BasePresenter {
	
	private AssetCategorySearchView view;
	private AssetCategory assetCategoryFilterData;
	
	private AssetCategoryTablePresenter assetCategoryTablePresenter;
	
	public AssetCategorySearchPresenter(EventBus eventBus, EventBus viewEventBus,
			ProxyData proxy, AssetCategorySearchView view, AssetCategory assetCategoryFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.assetCategoryFilterData = assetCategoryFilterData;
		init();
	}
	
	private void init() {
		// The default must be applied before view.init builds the form, so the form shows it and
		// the first search uses it.
		view.setViewCaption(getProxy().getTranslation("CATEGORY_NP"));
		setDefaultFilterValues();
		view.init(assetCategoryFilterData, null);
		addAssetCategoryTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank value is replaced, so an active flag supplied by the caller is kept as it
		// is.
		if (StringUtils.isBlank(assetCategoryFilterData.getActive())) {
			assetCategoryFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addAssetCategoryTableAndPerformSearch() {
		// The table presenter field is assigned only here, during construction, and the search
		// event handler depends on it being set.
		assetCategoryTablePresenter = view.addAssetCategoryTable(getProxy(), assetCategoryFilterData);
		assetCategoryTablePresenter.goToFirstPageAndSearch();
	}


	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		assetCategoryTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the description field is emptied; the active flag keeps whatever value it currently
		// has.
		view.clearFieldValueById("description");
	}

	
	public AssetCategoryTablePresenter getAssetCategoryTablePresenter() {
		return assetCategoryTablePresenter;
	}
}
