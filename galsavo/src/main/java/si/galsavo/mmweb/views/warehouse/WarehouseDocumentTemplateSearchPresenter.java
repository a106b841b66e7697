/*
 * Runs the template search screen. The constructor sets the caption, fills in the default filter
 * status, initialises the view and adds the results table, then searches once. The search and
 * clear button events either rerun the query from page one or empty the form fields. Subclasses
 * reach the table presenter and filter data through the two getters.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseDocumentTemplateSearchPresenter extends BasePresenter {

	private WarehouseDocumentTemplateSearchView view;
	
	private WarehouseDocumentTemplateTablePresenter warehouseDocumentTemplateTablePresenter;
	
	/**
	 * The same object goes to the view's init and to the table, so both work from one filter
	 * instance.
	 */
	private VIssueDocumentTemplate warehouseDocumentTemplateFilterData;
	
	public WarehouseDocumentTemplateSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseDocumentTemplateSearchView view, 
			VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		this.warehouseDocumentTemplateFilterData = warehouseDocumentTemplateFilterData;
		
		view.setViewCaption(proxy.getTranslation("ISSUE_DOCUMENT_TEMPLATES"));
		// Defaults are set before init and before the first search, so both see the ACTIVE status
		// unless the caller chose another.
		setDefaultFilterValues(warehouseDocumentTemplateFilterData);
		view.init(warehouseDocumentTemplateFilterData, null);
		warehouseDocumentTemplateTablePresenter = view.addWarehouseDocumentTemplateTable(getProxy(), warehouseDocumentTemplateFilterData);
		warehouseDocumentTemplateTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		// Only a missing status is replaced with ACTIVE's code; a status the caller set is kept.
		if(warehouseDocumentTemplateFilterData.getStatus() == null) {
			warehouseDocumentTemplateFilterData.setStatus(IssueDocumentTemplate.Status.ACTIVE.getCode());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts at page one, then lets the view show its results.
		warehouseDocumentTemplateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public WarehouseDocumentTemplateTablePresenter getWarehouseDocumentTemplateTablePresenter() {
		return warehouseDocumentTemplateTablePresenter;
	}

	public VIssueDocumentTemplate getWarehouseDocumentTemplateFilterData() {
		return warehouseDocumentTemplateFilterData;
	}
}
