/*
 * Drives the material group search window: it prepares the filter, builds the form, sets the
 * location field's state and attaches a paged result table that searches at once. The single
 * SGrupe filter object is passed to both the view form and the table presenter, so a search reads
 * whatever that object holds when the search button is pressed. The field state setters must run
 * after view.init, because the fields exist only once the form is built.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseMaterialGroupSearchPresenter extends BasePresenter {
	
	private WarehouseMaterialGroupSearchView view;
	private SGrupe sGrupeFilterData;
	private WarehouseMaterialGroupTablePresenter warehouseMaterialGroupTablePresenter;
	
	public WarehouseMaterialGroupSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseMaterialGroupSearchView view, SGrupe sGrupeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sGrupeFilterData = sGrupeFilterData;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MATERIAL_GROUPS"));
		setDefaultFilterValues();
		view.init(sGrupeFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addWarehouseMaterialGroupTableAndPerformSearch();
	}
	
	/**
	 * The location defaults to the user's current one only when the marina locations module is on;
	 * allowing an empty location is set regardless of the module.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(sGrupeFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			sGrupeFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(sGrupeFilterData.getLocationCanBeEmpty())) {
			sGrupeFilterData.setLocationCanBeEmpty(true);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the nnlocationId property, so the form fills that field's choices from
		// the user's active locations.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void addWarehouseMaterialGroupTableAndPerformSearch() {
		warehouseMaterialGroupTablePresenter = view.addWarehouseMaterialGroupTable(getProxy(), sGrupeFilterData);
		warehouseMaterialGroupTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Restarts at the first page so a changed filter is not shown from an old page offset.
		warehouseMaterialGroupTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		view.clearAllFormFields();
	}
	
	public WarehouseMaterialGroupTablePresenter getWarehouseMaterialGroupTablePresenter() {
		return warehouseMaterialGroupTablePresenter;
	}
	
}
