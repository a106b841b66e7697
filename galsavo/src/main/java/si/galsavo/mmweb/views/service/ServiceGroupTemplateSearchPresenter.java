/*
 * Drives the service group template search window. The constructor sets the caption, fills default
 * filter values and builds the view's filter form. It then creates the table presenter and runs a
 * first search, and finally applies rights and settings to the location field. The form and the
 * table presenter get the same filter object, so the table presenter reads the filter from the
 * same object the form is built on. Later search and clear clicks arrive through the @Subscribe
 * handlers.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceGroupTemplateSearchPresenter extends BasePresenter {
	
	private ServiceGroupTemplateSearchView view;
	private ServiceGroupTemplateTablePresenter serviceGroupTemplateTablePresenter;
	private VServiceGroupTemplate serviceGroupTemplateFilterData;
	
	public ServiceGroupTemplateSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ServiceGroupTemplateSearchView view, VServiceGroupTemplate serviceGroupTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceGroupTemplateFilterData = serviceGroupTemplateFilterData;
		// init runs inside the constructor, so the view and table are fully built when
		// construction returns.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_GROUP_TEMPLATES"));
		
		// Defaults are written before view.init so that the form is built on a bean that already
		// holds them.
		setDefaultFilterValues(serviceGroupTemplateFilterData);
		
		view.init(serviceGroupTemplateFilterData, getDataSourceMap());
		// The table is added after view.init, so it is appended below the filter form and search
		// buttons.
		addServiceGroupTemplateTable();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues(VServiceGroupTemplate serviceGroupTemplateFilterData) {
		// The location is defaulted only when none is set and the locations module is on; a filter
		// that arrives with a location keeps it.
		if(Objects.isNull(serviceGroupTemplateFilterData.getNnlocationId()) 
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceGroupTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		}
		
		if(Objects.isNull(serviceGroupTemplateFilterData.getStatus())) {
			// A null status becomes the ACTIVE code, so by default the search shows only active
			// templates.
			serviceGroupTemplateFilterData.setStatus(ServiceGroupTemplate.Status.ACTIVE.getCode());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must match the "nnlocationId" property the view builds a field for. The list
		// holds only the locations that are active for the current user.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void addServiceGroupTemplateTable() {
		serviceGroupTemplateTablePresenter = view.addServiceGroupTemplateTable(getProxy(), serviceGroupTemplateFilterData);
		// Opening the window runs a search at once, using the default filters.
		serviceGroupTemplateTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Without SWITCH_LOCATION the location field is disabled, so the user stays on the
		// defaulted location.
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts from the first page, because the filter may have changed the result
		// count.
		serviceGroupTemplateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing resets the form fields only; the table keeps showing its old results until the
		// next search.
		view.clearAllFormFields();
	}
	
	public ServiceGroupTemplateTablePresenter getServiceGroupTemplateTablePresenter() {
		return serviceGroupTemplateTablePresenter;
	}
	
	public VServiceGroupTemplate getServiceGroupTemplateFilterData() {
		return serviceGroupTemplateFilterData;
	}

}
