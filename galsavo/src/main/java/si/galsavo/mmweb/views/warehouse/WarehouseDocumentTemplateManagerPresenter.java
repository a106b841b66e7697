/*
 * Extends the template search screen so templates can be created and edited from it. The super
 * constructor sets up the view, adds the table and runs the first search. init then attaches the
 * insert and edit buttons and sets their enabled state. A table selection is tracked in one field,
 * which enables the edit button and opens the form at once. Save or delete success events reload
 * the list from page one.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseDocumentTemplateManagerPresenter extends WarehouseDocumentTemplateSearchPresenter {

	private WarehouseDocumentTemplateManagerView view;
	
	/**
	 * Null while no suitable row is selected; it decides whether the edit button is enabled.
	 */
	private VIssueDocumentTemplate selectedWarehouseDocumentTemplate;
	
	public WarehouseDocumentTemplateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseDocumentTemplateManagerView view, VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, warehouseDocumentTemplateFilterData);
		this.view = view;
		// Runs after the super constructor has added the table, which initView needs to attach its
		// buttons.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertWarehouseDocumentTemplateButtonEnabled(true);
		view.setEditWarehouseDocumentTemplateButtonEnabled(selectedWarehouseDocumentTemplate != null);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseDocumentTemplateEvent event) {
		IssueDocumentTemplate issueDocumentTemplate = new IssueDocumentTemplate();
		// A new template copies idWorkOrderTemplate from the current filter data before the form
		// opens.
		issueDocumentTemplate.setIdWorkOrderTemplate(getWarehouseDocumentTemplateFilterData().getIdWorkOrderTemplate());
		view.showWarehouseDocumentTemplateFormView(issueDocumentTemplate);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseDocumentTemplateEvent event) {
		showWarehouseDocumentTemplateFormViewFromSelectedObject();
	}

	private void showWarehouseDocumentTemplateFormViewFromSelectedObject() {
		// Reloads the full entity by the selected row's id, because the selection is a
		// VIssueDocumentTemplate and the form needs an IssueDocumentTemplate.
		IssueDocumentTemplate warehouseDocumentTemplate = getEjbProxy().getUtils().findEntity(
				IssueDocumentTemplate.class, selectedWarehouseDocumentTemplate.getId());
		view.showWarehouseDocumentTemplateFormView(warehouseDocumentTemplate);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseDocumentTemplateWriteToDBSuccessEvent event) {
		// After a save the list restarts at page one and searches again; the delete event below
		// does the same.
		getWarehouseDocumentTemplateTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseDocumentTemplateDeleteFromDBSuccessEvent event) {
		getWarehouseDocumentTemplateTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class is VIssueDocumentTemplate or a supertype of it
		// is kept. A deselection or a selection from another table clears the field.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VIssueDocumentTemplate.class)) {
			selectedWarehouseDocumentTemplate = (VIssueDocumentTemplate) event.getSelectedBean();
		} else { 
			selectedWarehouseDocumentTemplate = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form at once, just as the edit button does.
		if(selectedWarehouseDocumentTemplate != null) {
			showWarehouseDocumentTemplateFormViewFromSelectedObject();
		}
	}
}
