/*
 * Runs the maintenance status search. It sets the caption, defaults the active filter to YES when
 * blank, binds the filter bean to the view, then has the view create the table presenter and
 * searches the first page. The same filter bean goes to the form and to the table presenter. The
 * search button reruns the search from the first page, and the clear button resets only the
 * description filter.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class MaintenanceStatusSearchPresenter extends BasePresenter{
	
	private MaintenanceStatusSearchView view;
	private MaintenanceStatus maintenanceStatusFilterData;
	private MaintenanceStatusTablePresenter maintenanceStatusTablePresenter;
	
	public MaintenanceStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceStatusSearchView view, MaintenanceStatus maintenanceStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.maintenanceStatusFilterData = maintenanceStatusFilterData;
		init();
	}
	
	private void init() {
		// Runs from the constructor, so a subclass's own init runs after this one, including its
		// first search.
		view.setViewCaption(getProxy().getTranslation("MAINTENANCE_STATUS_NP"));
		setDefaultFilterValues();
		view.init(maintenanceStatusFilterData, null);
		addMaintenanceStatusTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank value is defaulted; a filter passed in with a value keeps it.
		if(StringUtils.isBlank(maintenanceStatusFilterData.getActive())) {
			maintenanceStatusFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addMaintenanceStatusTableAndPerformSearch() {
		maintenanceStatusTablePresenter = view.addMaintenanceStatusTable(getProxy(), maintenanceStatusFilterData);
		// The first search runs during construction, so the table already shows results before the
		// user clicks search.
		maintenanceStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		maintenanceStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears only the description field, so the active filter remains set.
		view.clearFieldValueById("description");
	}

	/**
	 * Subclasses use this to refresh the table after saves; it stays null until init has run.
	 */
	public MaintenanceStatusTablePresenter getMaintenanceStatusTablePresenter() {
		return maintenanceStatusTablePresenter;
	}
	
}
