/*
 * Runs the berth maintenance search window. In the constructor it captions the view, fills in a
 * default status, builds the filter form and the result table, and starts the first search. One
 * filter object is shared by the form and the table presenter, so each search reads whatever
 * values that object holds at that moment. The search and clear buttons reach this presenter as
 * events on the presenter bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BerthMaintenanceSearchPresenter extends BasePresenter {

	private BerthMaintenanceSearchView view;
	private BerthMaintenanceTablePresenter berthMaintenanceTablePresenter;
	private BerthMaintenance berthMaintenanceFilterData;

	public BerthMaintenanceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthMaintenanceSearchView view, BerthMaintenance berthMaintenanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthMaintenanceFilterData = berthMaintenanceFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAINTENANCE_NS"));
		setDefaultFilterValues(berthMaintenanceFilterData);
		view.init(berthMaintenanceFilterData, getDataSourceMap());

		this.berthMaintenanceTablePresenter = view.addBerthMaintenanceTable(getProxy(), berthMaintenanceFilterData);
		this.berthMaintenanceTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(BerthMaintenance berthMaintenanceFilterData) {
		// A filter without a status gets the active code, so the first search already runs with a
		// status set.
		if(berthMaintenanceFilterData.getStatus() == null) {
			berthMaintenanceFilterData.setStatus(BerthMaintenance.Status.ACTIVE.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "status" key supplies the choices for the status field, named for the user's locale.
		dataSourceMap.put("status", new ListDataSource<NameValueData>(BerthMaintenance.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		berthMaintenanceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only empties the fields; no search runs until search is clicked again.
		view.clearAllFormFields();
	}

	public BerthMaintenanceTablePresenter getBerthMaintenanceTablePresenter() {
		return berthMaintenanceTablePresenter;
	}

	public BerthMaintenance getBerthMaintenanceFilterData() {
		return berthMaintenanceFilterData;
	}
}
