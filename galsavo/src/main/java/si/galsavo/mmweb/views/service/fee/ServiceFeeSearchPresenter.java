/*
 * Builds the service fee search window: the constructor creates an empty VServiceFee filter bean
 * and init sets the caption. The view then binds its filter fields to that bean. Next the view
 * creates the results table presenter around the same bean object and runs the first search from
 * page one. The search button handler resets the table to the first page and searches again, and
 * the clear handler empties the filter fields.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceFee;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceFeeSearchPresenter extends BasePresenter {

	private ServiceFeeSearchView view;
	
	private VServiceFee serviceFeeFilterData;
	
	private ServiceFeeTablePresenter serviceFeeTablePresenter;

	public ServiceFeeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceFeeSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The bean must exist before init, because both view.init and the table presenter receive
		// this same instance.
		serviceFeeFilterData = new VServiceFee();
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_FEE"));
		setDefaultFilterValues();
		view.init(serviceFeeFilterData, getDataSourceMap());
		setFieldsVisibility();
		// This runs last, after view.init has built the filters and buttons, so the table is
		// appended below them in the window layout.
		addServiceFeeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<String, ListDataSource<?>>();
	}
	
	private void setFieldsVisibility() {}
	
	/**
	 * Unlike the search button handler, this also calls search() after resetting to the first
	 * page.
	 */
	public void performSearch() {
		serviceFeeTablePresenter.goToFirstPageAndSearch();
		serviceFeeTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addServiceFeeTableAndPerformSearch() {
		serviceFeeTablePresenter = view.addServiceFeeTable(getProxy(), serviceFeeFilterData);
		serviceFeeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		serviceFeeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public ServiceFeeTablePresenter getServiceFeeTablePresenter() {
		return serviceFeeTablePresenter;
	}

	
}
