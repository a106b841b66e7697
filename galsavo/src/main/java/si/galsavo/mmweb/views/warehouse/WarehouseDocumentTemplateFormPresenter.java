/*
 * Drives the form that creates, edits and deletes an issue document template, reacting to Guava
 * EventBus events posted by its view and sub-views. The constructor picks insert or edit mode from
 * whether the template has an id. init then fills defaults, binds the entity, marks required
 * fields and, in edit mode only, attaches a paged table of active traffic templates. Successful
 * saves and deletes are announced on the global bus, and saves or deletes of traffic templates
 * refresh that table. Worker search and traffic template forms open as sub-views, and a chosen
 * worker's description is written into the recipient field.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.VIssueDocTrafficTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WarehouseDocumentTemplateFormPresenter extends BasePresenter {

	/**
	 * Passed as the sender id of the delete question, so the dialog answer handler can tell this
	 * question apart from other dialogs on the same bus.
	 */
	private static final String DELETE_WAREHOUSE_DOCUMENT_TEMPLATE_SENDER_ID = "DELETE_WAREHOUSE_DOCUMENT_TEMPLATE_SENDER_ID";
	
	private IssueDocumentTemplate warehouseDocumentTemplate;
	private WarehouseDocumentTemplateFormView view;
	
	/**
	 * Set once at construction and flipped to false only after a successful create; it controls
	 * defaults, the create button and whether the traffic table exists.
	 */
	private boolean insertOperation;
	
	//Sub-presenters
	private WorkerSearchPresenter workerSearchPresenter;
	private WarehouseDocumentTrafficTemplateTablePresenter warehouseDocumentTrafficTemplateTablePresenter;

	public WarehouseDocumentTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseDocumentTemplateFormView view, IssueDocumentTemplate warehouseDocumentTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.warehouseDocumentTemplate = warehouseDocumentTemplate;
		this.insertOperation = warehouseDocumentTemplate.getId() == null;
		init();
	}
	
	/**
	 * Order matters: defaults must be set before view.init binds the entity, and
	 * setFieldsVisibility runs last because it asks the view whether the traffic table was added.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(warehouseDocumentTemplate, getDataSourceMap());
		setRequiredFields();
		if (!insertOperation) {
			addWarehouseDocumentTrafficTemplateTable();
		}
		view.addButtons();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		return new StringBuilder(String.valueOf(getProxy().getTranslation("ISSUE_NS"))).append(" - ")
				.append(getProxy().getTranslation("TEMPLATE_NS")).toString();
	}
	
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(warehouseDocumentTemplate.getDate())) {
			// A new template gets the literal pattern text "DAY.MONTH.YEAR", not a concrete date,
			// and an ACTIVE status unless values were already supplied.
			warehouseDocumentTemplate.setDate("DAY.MONTH.YEAR");
		}
		if (warehouseDocumentTemplate.getStatus() == null) {
			warehouseDocumentTemplate.setStatus(IssueDocumentTemplate.Status.ACTIVE.getCode());
		}
	}	
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The view receives a single "group" entry, a data source over all Nngrusto rows obtained
		// through getAllEntries with "opis" and true.
		dataSourceMap.put("group", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nngrusto.class, "opis", true), Nngrusto.class));
		return dataSourceMap;
	}	
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setDateFieldInputRequired();
		// The recipient becomes mandatory only when the settings flag is on; name and date are
		// always required.
		if (getEjbProxy().getSettings().isMandatoryRecipientForIssue(false)) {
			view.setRecipientFieldInputRequired();
		}
	}	
	
	private void addWarehouseDocumentTrafficTemplateTable() {
		VIssueDocTrafficTemplate warehouseDocTrafficTemplateFilterData = new VIssueDocTrafficTemplate();
		warehouseDocTrafficTemplateFilterData.setIdIssueDocumentTemplate(warehouseDocumentTemplate.getId());
		warehouseDocTrafficTemplateFilterData.setStatus(IssueDocTrafficTemplate.Status.ACTIVE.getCode());
		warehouseDocumentTrafficTemplateTablePresenter = view.addWarehouseDocumentTrafficTable(getProxy(), 
				warehouseDocTrafficTemplateFilterData, getProxy().isPcVersion() ? 10 : 5);
		refreshWarehouseDocumentTrafficTemplateTable();
	}	
	
	private boolean isWarehouseDocumentTemplateUpdateable() {
		if (warehouseDocumentTemplate.getId() != null) {
			return true;
		}
		return false;
	}
	
	private void setFieldsVisibility() {
		if (view.isWarehouseDocumentTrafficTableVisible()) {
			// The insert-traffic button is touched only when the table is present, and is shown
			// once the template has an id.
			view.setInsertWarehouseDocumentTrafficTemplateButtonVisible(isWarehouseDocumentTemplateUpdateable());
		}
		setButtonsVisibility();
	}
	
	private void setButtonsVisibility() {
		view.setCancelButtonVisible(true);
		view.setConfirmButtonVisible(isWarehouseDocumentTemplateUpdateable());
		// Create is offered only in insert mode; confirm and delete need an id, so on a new
		// template only cancel and create are shown.
		view.setCreateWarehouseDocumentTemplateButtonVisible(insertOperation);
		view.setDeleteWarehouseDocumentTemplateButtonVisible(isWarehouseDocumentTemplateUpdateable());
	}
	
	private void refreshWarehouseDocumentTrafficTemplateTable() {
		warehouseDocumentTrafficTemplateTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerSearchViewEvent event) {
		workerSearchPresenter = view.showWorkerSearchView(new Nndelavc());
	}	
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.CreateWarehouseDocumentTemplateEvent event) {
		// After a successful create the form switches to edit mode in place. The table is added
		// now because init skipped it while inserting, and insertOperation is cleared first so
		// setFieldsVisibility hides the create button.
		if (insertOrUpdateWarehouseDocumentTemplate(false)) {			
			insertOperation = false;
			addWarehouseDocumentTrafficTemplateTable();
			setFieldsVisibility();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm saves and closes on success. Create keeps the form open so traffic templates can
		// be added.
		insertOrUpdateWarehouseDocumentTemplate(true);
	}
	
	private boolean insertOrUpdateWarehouseDocumentTemplate(boolean closeView) {
		try {
			if (insertOperation) {
				// While still in insert mode the id is cleared before every attempt, including a
				// retry after a failed check.
				warehouseDocumentTemplate.setId(null);
			}
			getEjbProxy().getWarehouseDocumentTemplate().checkAndInsertOrUpdateWarehouseDocumentTemplate(getMarinaProxy(), warehouseDocumentTemplate);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentTemplateWriteToDBSuccessEvent().setEntity(warehouseDocumentTemplate));
			if (closeView) {
				view.closeView();
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}	
	
	@Subscribe
	public void handleEvent(WarehouseEvents.DeleteWarehouseDocumentTemplateEvent event) {
		view.showQuestion(DELETE_WAREHOUSE_DOCUMENT_TEMPLATE_SENDER_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES answer to this form's own delete question proceeds. Other answers, or
		// questions from other senders, are ignored.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_WAREHOUSE_DOCUMENT_TEMPLATE_SENDER_ID) 
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnWarehouseDocumentTemplateDeleteConfirmation();
		}		
	}	
	
	private void doActionOnWarehouseDocumentTemplateDeleteConfirmation() {
		getEjbProxy().getWarehouseDocumentTemplate().markWarehouseDocumentTemplateAsDeleted(getMarinaProxy(), warehouseDocumentTemplate.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// The success event goes out on the global bus only after the backend call returns, so
		// listeners such as lists see the deletion already applied.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentTemplateDeleteFromDBSuccessEvent().setEntity(warehouseDocumentTemplate));
	}	
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseDocumentTrafficTemplateEvent event) {
		IssueDocTrafficTemplate warehouseDocTrafficTemplate = new IssueDocTrafficTemplate();
		// A new traffic template is pre-linked to this template's id before its form opens.
		warehouseDocTrafficTemplate.setIdIssueDocumentTemplate(warehouseDocumentTemplate.getId());
		view.showWarehouseDocumentTrafficTemplateFormView(warehouseDocTrafficTemplate);
	}	
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() == null) {
			return;
		}		
		// The checks run in order: a target class equal to VIssueDocTrafficTemplate or any
		// supertype of it takes the first branch.
		if (event.getTargetClass().isAssignableFrom(VIssueDocTrafficTemplate.class)) {
			doActionOnWarehouseDocumentTrafficTemplateSelect((VIssueDocTrafficTemplate) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(Nndelavc.class)) {
			doActionOnWorkerSelect((Nndelavc) event.getSelectedBean());
		}
	}
	
	private void doActionOnWarehouseDocumentTrafficTemplateSelect(VIssueDocTrafficTemplate warehouseDocumentTrafficTemplate) {
		if (isWarehouseDocumentTemplateUpdateable()) {
			// The clicked row is a view record; the editable IssueDocTrafficTemplate entity is
			// loaded by the same id before its form opens.
			IssueDocTrafficTemplate warehouseDocTrafficTemplate = getEjbProxy().getUtils().findEntity(
					IssueDocTrafficTemplate.class, warehouseDocumentTrafficTemplate.getId());
			view.showWarehouseDocumentTrafficTemplateFormView(warehouseDocTrafficTemplate);
		}		
	}	
	
	private void doActionOnWorkerSelect(Nndelavc worker) {
		view.setRecipientFieldValue(worker.getOpis());
		// Relies on workerSearchPresenter having been set by the worker search event handler,
		// which opened the table this click came from.
		workerSearchPresenter.getView().closeView();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseDocumentTrafficTemplateWriteToDBSuccessEvent event) {
		// Saving or deleting a traffic template in its sub-form reloads the table from the first
		// page.
		refreshWarehouseDocumentTrafficTemplateTable();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseDocumentTrafficTemplateDeleteFromDBSuccessEvent event) {
		refreshWarehouseDocumentTrafficTemplateTable();
	}	
}
