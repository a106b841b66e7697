/*
 * Drives the inventory traffic search window. The constructor sets the caption and initialises the
 * filter form with one selectable list of material groups. It then creates the result table
 * through the view and runs the first search. The same VSInvPromet filter object goes to both the
 * form and the table presenter. A search click restarts the table at page one, and a clear click
 * is passed to the view.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseInventoryTrafficSearchPresenter extends BasePresenter {

	private WarehouseInventoryTrafficSearchView view;
	private WarehouseInventoryTrafficTablePresenter warehouseInventoryTrafficTablePresenter;
	private VSInvPromet invPrometFilterData;
	
	public WarehouseInventoryTrafficSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseInventoryTrafficSearchView view, VSInvPromet invPrometFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.invPrometFilterData = invPrometFilterData;
		// This runs inside the superclass constructor, before any subclass constructor body, so
		// subclass fields are still unset while the view and the table are built.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("INVENTORY_NS"));
		// This must come before the table step so that the filters and search buttons are laid out
		// above the table.
		view.init(invPrometFilterData, getDataSourceMap());
		addOrReplaceComponents();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the property id of the group field that the view creates, sGrupeIdGrupa.
		dataSourceMap.put("sGrupeIdGrupa", new ListDataSource<SGrupe>(getMaterialGroupsForSelection(), SGrupe.class));
		return dataSourceMap;
	}
	
	private List<SGrupe> getMaterialGroupsForSelection() {
		return getEjbProxy().getWarehouseMaterialGroup().getAllSGrupeFilterResultList(getProxy().getMarinaProxy(), getMaterialGroupFilterData());
	}
	
	private SGrupe getMaterialGroupFilterData() {
		SGrupe filterData = new SGrupe();
		// When this setting holds, the filter also carries the current location id and allows an
		// empty location.
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}
	
	private void addOrReplaceComponents() {
		addWarehouseInventoryTrafficTableAndPerformSearch();
	}
	
	private void addWarehouseInventoryTrafficTableAndPerformSearch() {
		warehouseInventoryTrafficTablePresenter = view.addWarehouseInventoryTrafficTable(getProxy(), invPrometFilterData);
		warehouseInventoryTrafficTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Returns to page one before querying, then lets the view react.
		warehouseInventoryTrafficTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public WarehouseInventoryTrafficTablePresenter getWarehouseInventoryTrafficTablePresenter() {
		return warehouseInventoryTrafficTablePresenter;
	}

	public VSInvPromet getInvPrometFilterData() {
		return invPrometFilterData;
	}

	public WarehouseInventoryTrafficSearchView getWarehouseInventoryTrafficSearchView() {
		return view;
	}
}
