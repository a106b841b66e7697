/*
 * Drives a service template search window. On construction it sets the caption, gives the filter
 * bean a default status, builds the filter form and result table in the view, and runs a first
 * search. The filter bean is shared by the form and the table presenter, so every search reads
 * that object's current state. A search click restarts the table from its first page; a clear
 * click empties the form.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceTemplateSearchPresenter extends BasePresenter {

	private ServiceTemplateSearchView view;
	private ServiceTemplateTablePresenter serviceTemplateTablePresenter;
	private VServiceTemplate serviceTemplateFilterData;
	
	public ServiceTemplateSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ServiceTemplateSearchView view, VServiceTemplate serviceTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceTemplateFilterData = serviceTemplateFilterData;
		// init runs inside the constructor, so the view must be able to build its form and table
		// by the time this presenter is created.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TEMPLATE_NP"));
		setDefaultFilterValues(serviceTemplateFilterData);
		view.init(serviceTemplateFilterData, getDataSourceMap());
		addServiceTemplateTable();
	}

	private void setDefaultFilterValues(VServiceTemplate serviceTemplateFilterData) {
		// Only a null status is replaced with the active code; a status already set by the caller
		// is kept. The passed bean itself is changed.
		if(Objects.isNull(serviceTemplateFilterData.getStatus())) {
			serviceTemplateFilterData.setStatus(ServiceTemplate.Status.ACTIVE.getCode());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		// Returns a new empty map on each call, so the filter form's field creator gets no list
		// data.
		return new HashMap<>();
	}
	
	private void addServiceTemplateTable() {
		serviceTemplateTablePresenter = view.addServiceTemplateTable(getProxy(), serviceTemplateFilterData);
		serviceTemplateTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Goes back to the first page before searching, because a changed filter may yield fewer
		// pages than the one currently shown.
		serviceTemplateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears the form only; the table keeps its results until the next search.
		view.clearAllFormFields();
	}

	public ServiceTemplateTablePresenter getServiceTemplateTablePresenter() {
		return serviceTemplateTablePresenter;
	}
	
	public VServiceTemplate getServiceTemplateFilterData() {
		return serviceTemplateFilterData;
	}

	public ServiceTemplateSearchView getView() {
		return view;
	}

}
