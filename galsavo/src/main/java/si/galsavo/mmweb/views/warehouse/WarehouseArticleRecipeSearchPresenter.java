/*
 * Drives the recipe search window. On construction it sets the caption and builds the filter form
 * from the filter bean. It then has the view create the table presenter and runs the first search.
 * The same filter bean instance goes to both the form and the table presenter. Search restarts the
 * table from its first page, and clear empties the filter fields.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseArticleRecipeSearchPresenter extends BasePresenter {

	private WarehouseArticleRecipeSearchView view;
	private WarehouseArticleRecipeTablePresenter warehouseArticleRecipeTablePresenter;
	private VSArtikliWarehouse artikliWarehouseFilterData;
	
	public WarehouseArticleRecipeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseArticleRecipeSearchView view,
			VSArtikliWarehouse artikliWarehouseFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.artikliWarehouseFilterData = artikliWarehouseFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("RECIPE_NS"));
		// A null data source map gives the field creator no list data sources.
		view.init(artikliWarehouseFilterData, null);
		addOrReplaceComponents();
	}

	private void addOrReplaceComponents() {
		addWarehouseArticleRecipeTableAndPerformSearch();
	}
	
	private void addWarehouseArticleRecipeTableAndPerformSearch() {
		warehouseArticleRecipeTablePresenter = view.addWarehouseArticleRecipeTable(getProxy(), artikliWarehouseFilterData);
		// The table is filled as soon as the window is built, not only when the search button is
		// pressed.
		warehouseArticleRecipeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Going back to the first page keeps a new search from keeping an older page position.
		warehouseArticleRecipeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Set during the constructor's init, so subclasses can use it once super returns.
	 */
	public WarehouseArticleRecipeTablePresenter getWarehouseArticleRecipeTablePresenter() {
		return warehouseArticleRecipeTablePresenter;
	}
	
	public VSArtikliWarehouse getArtikliWarehouseFilterData() {
		return artikliWarehouseFilterData;
	}
	
	public WarehouseArticleRecipeSearchView getWarehouseArticleRecipeSearchView() {
		return view;
	}
}
