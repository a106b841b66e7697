/*
 * Sets up the inventory search screen. If the filter has no location, it takes the location from
 * the proxy. It then shows the filter form with location and status options, locks the location
 * field, adds the result table with the same filter object and runs the first search. Search
 * clicks restart from page one, and clear clicks go to the view. The getters expose the table
 * presenter, the filter and the view to subclasses such as the manager presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseInventorySearchPresenter extends BasePresenter {
	
	private WarehouseInventorySearchView view;
	private WarehouseInventoryTablePresenter warehouseInventoryTablePresenter;
	
	private VSInventura inventuraFilterData;
	
	public WarehouseInventorySearchPresenter(EventBus globalEventBus, EventBus viewEventBus, 
			ProxyData proxy, WarehouseInventorySearchView view, VSInventura inventuraFilterData) {
		super(globalEventBus, viewEventBus, proxy, view);
		this.view = view;
		this.inventuraFilterData = inventuraFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("INVENTORY_NP"));
		// Defaults go into the filter before view.init, so the form is built from the completed
		// filter; the table added afterwards receives the same instance.
		setDefaultFilterValues();
		view.init(inventuraFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		addOrReplaceComponents();
	}

	private void setDefaultFilterValues() {
		// A location passed in by the caller is kept; only a null one is replaced with the proxy's
		// warehouse id.
		if(Objects.isNull(inventuraFilterData.getIdLokacija())) {
			inventuraFilterData.setIdLokacija(getProxy().getWarehouseId());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idLokacija",
				new ListDataSource(getEjbProxy().getWarehouse().getWarehousesByProxyFilter(getMarinaProxy(), false), SLokacije.class));
		dataSourceMap.put("status", new ListDataSource(SInventura.InventoryStatus.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// With the location field disabled, searches stay on the preset warehouse unless a caller
		// passed a different id.
		view.setIdLokacijaFieldEnabled(false);
	}
	
	private void addOrReplaceComponents() {
		addWarehouseInventoryTableAndPerformSearch();
	}

	private void addWarehouseInventoryTableAndPerformSearch() {
		warehouseInventoryTablePresenter = view.addWarehouseInventoryTable(getProxy(), inventuraFilterData);
		warehouseInventoryTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		warehouseInventoryTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public WarehouseInventoryTablePresenter getWarehouseInventoryTablePresenter() {
		return warehouseInventoryTablePresenter;
	}

	public VSInventura getInventuraFilterData() {
		return inventuraFilterData;
	}

	public WarehouseInventorySearchView getWarehouseInventorySearchView() {
		return view;
	}
	
}
