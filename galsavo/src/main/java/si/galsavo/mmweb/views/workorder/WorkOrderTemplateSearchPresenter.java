/*
 * Presenter for the template search screen. It holds one filter object and fills in default
 * location and status. It passes the filter to the form along with the location choice list, and
 * creates the table presenter with the same filter. It then runs the first search during
 * construction. Search restarts the table at page one and shows the results, and Clear only
 * empties the form. The location field is shown when the locations module is on, and editable only
 * with the switch-location right.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

@SuppressWarnings("serial")
public class WorkOrderTemplateSearchPresenter extends BasePresenter {
	private WorkOrderTemplateSearchView view;
	private WorkOrderTemplateTablePresenter workOrderTemplateTablePresenter;
	/**
	 * One filter object shared with the form, the table presenter and the manager subclass. The
	 * table queries with it, so any change to it alters the next search.
	 */
	private VWorkOrderTemplate workOrderTemplateFilterData;

	public WorkOrderTemplateSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkOrderTemplateSearchView view,
			VWorkOrderTemplate workOrderTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workOrderTemplateFilterData = workOrderTemplateFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORK_ORDER_TEMPLATES"));
		// Defaults are set before the form and table receive the filter, so the first search
		// already uses them.
		setDefaultFilterValues();
		view.init(workOrderTemplateFilterData, getDataSourceMap());
		addWorkOrderTemplateTable();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues() {
		// A location is only preset when none was given and the locations module is on. A location
		// supplied by the caller is kept.
		if(Objects.isNull(workOrderTemplateFilterData.getNnlocationId())
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			workOrderTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// A missing status defaults to ACTIVE, so only active templates are listed unless the
		// caller set another status.
		if(workOrderTemplateFilterData.getStatus() == null) {
			workOrderTemplateFilterData.setStatus(WorkOrderTemplate.Status.ACTIVE.getCode());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key names the filter's location property, and the list holds only the current user's
		// active locations.
		dataSourceMap.put("nnlocationId",
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void addWorkOrderTemplateTable() {
		workOrderTemplateTablePresenter = view.addWorkOrderTemplateTable(getProxy(), workOrderTemplateFilterData);
		// The first search runs here, during construction.
		workOrderTemplateTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		// Without the switch-location right the location field stays locked to its current value,
		// such as the preset one.
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		workOrderTemplateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form is emptied; no new search runs until Search is clicked.
		view.clearAllFormFields();
	}

	public WorkOrderTemplateTablePresenter getWorkOrderTemplateTablePresenter() {
		return workOrderTemplateTablePresenter;
	}
	
	public VWorkOrderTemplate getWorkOrderTemplateFilterData() {
		return workOrderTemplateFilterData;
	}
	
}
