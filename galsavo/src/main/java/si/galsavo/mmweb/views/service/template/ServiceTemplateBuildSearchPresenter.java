/*
 * Runs a filter-and-results window. init sets the caption, binds the filter entity to the form,
 * then creates the table presenter through the view and runs a first search. The same filter
 * entity instance goes to both the form and the table presenter, so each search uses whatever
 * values the form holds. Search restarts paging at page one, and clear empties the description
 * filter.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceTemplateBuildSearchPresenter extends BasePresenter {	
	
	private ServiceTemplateBuildSearchView view;
	private ServiceTemplateBuild serviceTemplateBuildFilterData;
	private ServiceTemplateBuildTablePresenter serviceTemplateBuildTablePresenter;

	public ServiceTemplateBuildSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceTemplateBuildSearchView view, ServiceTemplateBuild serviceTemplateBuildFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceTemplateBuildFilterData = serviceTemplateBuildFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_TEMPLATE_BUILD_CAPTION"));
		setDefaultFilterValues();
		view.init(serviceTemplateBuildFilterData, null);
		addServiceTemplateBuildTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {

	}
	
	private void addServiceTemplateBuildTableAndPerformSearch() {
		serviceTemplateBuildTablePresenter = 
				view.addServiceTemplateBuildTable(getProxy(), serviceTemplateBuildFilterData);
		serviceTemplateBuildTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		serviceTemplateBuildTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only description is cleared, matching the single filter field the view builds.
		view.clearFieldValueById("description");
	}
	
	/**
	 * Returns null until init has run.
	 */
	public ServiceTemplateBuildTablePresenter getServiceTemplateBuildTablePresenter() {
		return serviceTemplateBuildTablePresenter;
	}
	
}
