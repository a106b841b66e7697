/*
 * Drives the warehouse search window. It fills defaults into the shared filter bean, has the view
 * build its form, and sets whether the location field is enabled and visible. It then has the view
 * add a paged table and runs the first search. The same filter object goes to the form and to the
 * table presenter, so each search reads whatever the bean holds at that moment. Search and clear
 * button events arrive through Guava @Subscribe handlers, which pass them on to the table
 * presenter or to the view.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseSearchPresenter extends BasePresenter{

	private WarehouseSearchView view;
	private WarehouseTablePresenter warehouseTablePresenter;
	/**
	 * Filter bean shared with the view's form and with the table presenter; it is changed in place
	 * and is assigned only in the constructor.
	 */
	private VSLokacije lokacijeFilterData;
	
	public WarehouseSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseSearchView view,
			VSLokacije lokacijeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.lokacijeFilterData = lokacijeFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WAREHOUSE_NP"));
		// Defaults go in before view.init so the form is built around them. Enabling and showing
		// the location field must come after view.init, because the view creates its form there.
		setDefaultFilterValues();
		view.init(lokacijeFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addOrReplaceComponents();
	}
	
	private void setDefaultFilterValues() {
		// A missing location is filled with the user's own location only when the marina locations
		// module is on; a location that is already set is kept.
		if(Objects.isNull(lokacijeFilterData.getNnlocationId())
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			lokacijeFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// Left untouched when the caller has already set it to true or false.
		if(Objects.isNull(lokacijeFilterData.getLocationCanBeEmpty())) {
			lokacijeFilterData.setLocationCanBeEmpty(true);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key is the same property id the view uses to build and later look up the location
		// field.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Editable only when both hold: the user has the switch-location right and the filter bean
		// allows location selection.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)
				&& lokacijeFilterData.isLocationSelectionEnabled());
	}
	
	private void setFieldsVisibility() {
		// Hidden whenever the marina locations module is off, the same setting that controls the
		// default location.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addOrReplaceComponents() {
		addWarehouseTableAndPerformSearch();
	}

	/**
	 * Must run before any search click, because the search handler calls the presenter stored
	 * here.
	 */
	private void addWarehouseTableAndPerformSearch() {
		warehouseTablePresenter = view.addWarehouseTable(getProxy(), lokacijeFilterData);
		warehouseTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Restarts the query from the first page with the current filter values.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		warehouseTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	/**
	 * Only the view's fields are cleared; no new search runs until Search is clicked.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public WarehouseTablePresenter getWarehouseTablePresenter() {
		return warehouseTablePresenter;
	}

	public VSLokacije getLokacijeFilterData() {
		return lokacijeFilterData;
	}

	public WarehouseSearchView getWarehouseSearchView() {
		return view;
	}

}
