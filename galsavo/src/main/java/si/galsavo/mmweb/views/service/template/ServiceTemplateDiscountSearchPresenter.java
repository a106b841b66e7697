/*
 * Sets up the discount search window. In order, it sets the caption, binds the filter object to
 * the filter form with the build-type choices, and then adds a results table that searches at
 * once. The same filter object is handed to both the form and the table presenter. A search click
 * reloads results from page one, and a clear click resets the single build-type filter.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceTemplateDiscountSearchPresenter extends BasePresenter {

	private ServiceTemplateDiscountSearchView view;
	private VServiceTemplateDiscount serviceTemplateDiscountFilterData;
	/**
	 * Returned by the view while init runs, and null before that. Subclasses use it to refresh the
	 * results.
	 */
	private ServiceTemplateDiscountTablePresenter serviceTemplateDiscountTablePresenter;

	public ServiceTemplateDiscountSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceTemplateDiscountSearchView view, VServiceTemplateDiscount serviceTemplateDiscountFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceTemplateDiscountFilterData = serviceTemplateDiscountFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_TEMPLATE_DISCOUNT_CAPTION"));
		setDefaultFilterValues();
		view.init(serviceTemplateDiscountFilterData, getDataSourceMap());
		// This comes after view.init so the table is added below the filter and the search
		// buttons.
		addServiceTemplateDiscountTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {		
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();

		dataSourceMap.put("idServiceTemplateBuild", 
				new ListDataSource(getEjbProxy().getSifranti().getAllEntries(ServiceTemplateBuild.class, "description"), 
						ServiceTemplateBuild.class));
		
		return dataSourceMap;	
	}

	private void addServiceTemplateDiscountTableAndPerformSearch() {
		serviceTemplateDiscountTablePresenter = view.addServiceTemplateDiscountTable(getProxy(), serviceTemplateDiscountFilterData);
		
		// The first search fills the table as soon as the window opens, before any search click.
		serviceTemplateDiscountTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		serviceTemplateDiscountTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the build-type filter exists, so clearing it resets all filters.
		view.clearFieldValueById("idServiceTemplateBuild");
	}
	
	public ServiceTemplateDiscountTablePresenter getServiceTemplateDiscountTablePresenter() {
		return serviceTemplateDiscountTablePresenter;
	}
	
}
