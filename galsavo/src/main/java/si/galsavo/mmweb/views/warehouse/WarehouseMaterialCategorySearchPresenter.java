/*
 * Presenter of the material category search window, doing all its setup from the constructor. It
 * fills in default filter values, has the view bind a form to the filter bean and lay out its
 * fields, then adds the lazily loaded results table and runs the first search. The same SCategory
 * filter instance is given to the form and to the table presenter. The search button reruns the
 * table query from the first page. Subclasses reach the table through the getter to refresh it.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseMaterialCategorySearchPresenter extends BasePresenter {
	
	private WarehouseMaterialCategorySearchView view;
	private SCategory sCategoryFilterData;
	private WarehouseMaterialCategoryTablePresenter warehouseMaterialCategoryTablePresenter;

	public WarehouseMaterialCategorySearchPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			WarehouseMaterialCategorySearchView view, SCategory sCategoryFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sCategoryFilterData = sCategoryFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MATERIAL_CATEGORIES"));
		// Defaults must be set before view.init binds the form so the act field starts from them;
		// a blank act becomes YES.engVal(), and any other value is kept.
		setDefaultFilterValues();
		view.init(sCategoryFilterData, getDataSourceMap());
		// Runs last because the table is added to the window below the filter fields and search
		// buttons that view.init lays out.
		addWarehouseMaterialCategoryTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(sCategoryFilterData.getAct())) {
			sCategoryFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// No list data sources are supplied to the filter field creator.
		return new HashMap<>();
	}
	
	private void addWarehouseMaterialCategoryTableAndPerformSearch() {
		warehouseMaterialCategoryTablePresenter = view.addWarehouseMaterialCategoryTable(getProxy(), sCategoryFilterData);
		warehouseMaterialCategoryTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		warehouseMaterialCategoryTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public WarehouseMaterialCategoryTablePresenter getWarehouseMaterialCategoryTablePresenter() {
		// Set during construction, so subclass event handlers can rely on it.
		return warehouseMaterialCategoryTablePresenter;
	}

}
