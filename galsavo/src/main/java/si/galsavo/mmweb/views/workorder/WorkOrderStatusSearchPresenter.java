/*
 * Drives the status search window. It sets the caption, fills in filter defaults, builds the
 * filter form and the paged table, and runs the first search. The form and the table presenter
 * share one Nnstatdn filter bean. A search restarts the table from the first page, and clear
 * empties the filter form.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WorkOrderStatusSearchPresenter extends BasePresenter {
	
	private WorkOrderStatusSearchView view;
	private WorkOrderStatusTablePresenter workOrderStatusTablePresenter;
	/**
	 * Must be non-null, because setDefaultFilterValues reads it before anything else happens.
	 */
	private Nnstatdn nnstatdnFilterData;
	
	public WorkOrderStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WorkOrderStatusSearchView view, Nnstatdn nnstatdnFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnstatdnFilterData = nnstatdnFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORK_ORDER_STATUSES"));
		// Runs before view.init so the form shows the default. A blank active becomes
		// YesNoKey.YES.engVal() before the first query.
		setDefaultFilterValues();
		view.init(nnstatdnFilterData, null);
		addWorkOrderStatusTable();
	}
	
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(nnstatdnFilterData.getActive())) {
			nnstatdnFilterData.setActive(YesNoKey.YES.engVal());
		}	
	}
	
	private void addWorkOrderStatusTable() {
		// Called after view.init, so the table is added to the layout below the filter controls.
		workOrderStatusTablePresenter = view.addWorkOrderStatusTable(getProxy(), nnstatdnFilterData);
		workOrderStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		workOrderStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public WorkOrderStatusTablePresenter getWorkOrderStatusTablePresenter() {
		return workOrderStatusTablePresenter;
	}
	
	public Nnstatdn getNnstatdnFilterData() {
		return nnstatdnFilterData;
	}
	
}
