/*
 * Runs the maintenance type search screen. Construction sets the caption and defaults the active
 * filter to the English yes value when it is blank. It then gives the view the filter bean and the
 * choice list for the type field, and finally creates the result table and searches once. Search
 * clicks rerun the search from the first page and show the results; clear empties only the type
 * and description fields. The table presenter is exposed, and the manager subclass uses it to
 * refresh results after a save.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class MaintenanceTypeSearchPresenter extends BasePresenter {

	private MaintenanceTypeSearchView view;
	private MaintenanceType maintenanceTypeFilterData;
	/**
	 * Set during construction by addAssetTypeTableAndPerformSearch and used by every later search.
	 */
	private MaintenanceTypeTablePresenter maintenanceTypeTablePresenter;
	
	public MaintenanceTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceTypeSearchView view, MaintenanceType maintenanceTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.maintenanceTypeFilterData = maintenanceTypeFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAINTENANCE_TYPE_NP"));
		setDefaultFilterValues();
		// The same filter bean is handed to the view here and to the table below.
		view.init(maintenanceTypeFilterData, getDataSourceMap());
		addAssetTypeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank active filter becomes the English yes value; a value set by the caller is kept.
		if(StringUtils.isBlank(maintenanceTypeFilterData.getActive())) {
			maintenanceTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource<>(MaintenanceType.MainType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addAssetTypeTableAndPerformSearch() {
		maintenanceTypeTablePresenter = view.addMaintenanceTypeTable(getProxy(), maintenanceTypeFilterData);
		maintenanceTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		maintenanceTypeTablePresenter.goToFirstPageAndSearch();
		// The search runs first, then the view is told to show its results.
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The active filter is not cleared, so it keeps its value after clear.
		view.clearFieldValueById("type");
		view.clearFieldValueById("description");
	}
	
	public MaintenanceTypeTablePresenter getMaintenanceTypeTablePresenter() {
		return maintenanceTypeTablePresenter;
	}
}
