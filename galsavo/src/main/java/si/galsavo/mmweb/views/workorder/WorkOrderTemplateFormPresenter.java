/*
 * Drives the work-order template form: the constructor loads the template's boat links, fills
 * defaults for a new record, builds the view and then sets required fields, enablement and
 * visibility, in that order. After that the presenter reacts only to events posted on its bus by
 * the view's buttons and dialogs. Create saves and keeps the form open, confirm saves and closes
 * it, and delete asks first and then marks the record deleted. The boats list is held on the
 * template entity and replaced wholesale when the boats dialog confirms. Successful saves and
 * deletes are announced on the global bus with the template as the entity.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplateBoat;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class WorkOrderTemplateFormPresenter extends BasePresenter{

	/**
	 * Tags the delete confirmation question so the DialogButtonClickedEvent handler can tell its
	 * answer apart from other dialogs on the same bus.
	 */
	private static final String DELETE_WORK_ORDER_TEMPLATE_SENDER_ID = "DELETE_WORK_ORDER_TEMPLATE_SENDER_ID";
	
	private WorkOrderTemplate workOrderTemplate;
	private WorkOrderTemplateFormView view;
	/**
	 * True while the template has not yet been saved: set from a null id at construction and
	 * cleared only after a successful create.
	 */
	private boolean insertOperation;
	
	public WorkOrderTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkOrderTemplateFormView view, WorkOrderTemplate workOrderTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workOrderTemplate = workOrderTemplate;
		this.insertOperation = workOrderTemplate.getId() == null;
		// A new template starts with an empty boat list; an existing one loads its stored links by
		// id, so the boats dialog can show them.
		this.workOrderTemplate.setWorkOrderTemplateBoats(insertOperation ? new ArrayList<WorkOrderTemplateBoat>() :
			getEjbProxy().getWorkOrderTemplate().getAllWorkOrderTemplateBoatsForTemplate(workOrderTemplate.getId()));
		init();
	}
	
	/**
	 * Order matters: defaults must be on the entity before view.init binds it, view.init creates
	 * the issue-document button used by setFieldsEnabledOrDisabled, and addButtons must run before
	 * setFieldsVisibility touches the common and create/delete buttons.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(workOrderTemplate, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		view.addButtons();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		return new StringBuilder(String.valueOf(getProxy().getTranslation("WORK_ORDER"))).append(" - ")
				.append(getProxy().getTranslation("TEMPLATE_NS")).toString();
	}
	
	/**
	 * Only new templates receive defaults; an existing template keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		getEjbProxy().getWorkOrderTemplate().setDefaultWorkOrderTemplateValues(getMarinaProxy(), workOrderTemplate);
	}
	
	/**
	 * Each key is the property id of the form field that uses the list as its choices, so the keys
	 * must match the ids the view passes to its FieldCreator.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idServiceGroupTemplate", new ListDataSource<>(getProxy().getEjbProxy().getServiceTemplate()
				.getAllServiceGroupTemplateFilterResultList(getMarinaProxy(), getServiceGroupTemplateFilterData()), VServiceGroupTemplate.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnlocation.class, "akt", YesNoKey.YES.engVal(), "opis", true), Nnlocation.class));
		dataSourceMap.put("object", new ListDataSource<Nnobjekt>(getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true), Nnobjekt.class));
		dataSourceMap.put("filter", new ListDataSource<>(WorkOrderTemplate.Filter.
				getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("idTimerData", new ListDataSource<TimerData>(getProxy().getEjbProxy().getTimerData()
				.getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType.WORK_ORDER_GENERATE), TimerData.class));
		return dataSourceMap;
	}	
	
	private VServiceGroupTemplate getServiceGroupTemplateFilterData() {
		VServiceGroupTemplate serviceGroupTemplateFilterData = new VServiceGroupTemplate();
		serviceGroupTemplateFilterData.setOnlyActive(true);
		return serviceGroupTemplateFilterData;
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setDateFromFieldInputRequired();		
	}

	private void setFieldsEnabledOrDisabled() {
		view.setIssueDocumentTemplatesButtonEnabled(isWorkOrderTemplateUpdateable());
	}

	/**
	 * Returns true exactly when the template has an id, so a new template cannot open
	 * issue-document templates, confirm or delete until a save gives it one.
	 */
	private boolean isWorkOrderTemplateUpdateable() {
		if(workOrderTemplate.getId() != null) {
			return true;
		}
		return false;
	}
	
	private void setFieldsVisibility() {
		// The timer field is shown only when the template's specific flag reads as true; this is
		// evaluated at init and after a create, not on each edit.
		view.setFieldVisibleById("idTimerData", StringUtils.getBoolFromEngStr(workOrderTemplate.getSpecific()));
		setButtonsVisibility();
	}
	
	private void setButtonsVisibility() {
		view.setCancelButtonVisible(true);
		view.setConfirmButtonVisible(isWorkOrderTemplateUpdateable());
		// Only one of create or confirm is meant for a given state: create for an unsaved
		// template, confirm and delete once it has an id.
		view.setCreateWorkOrderTemplateButtonVisible(insertOperation);
		view.setDeleteWorkOrderTemplateButtonVisible(isWorkOrderTemplateUpdateable());
	}
	
	/*Handled viewEvents*/
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.CreateWorkOrderTemplateEvent event){
		// On success the form switches to edit mode in place: the flag flips, buttons are
		// re-evaluated and the issue-document button is enabled.
		if(insertOrUpdateWorkOrderTemplate(false)) {
			insertOperation = false;
			setFieldsVisibility();
			view.setIssueDocumentTemplatesButtonEnabled(true);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		insertOrUpdateWorkOrderTemplate(true);
	}
	
	/**
	 * Returns true after a successful write; a CheckException is shown as a warning and returns
	 * false with the view left open so the user can correct the input, while any other exception
	 * propagates.
	 */
	private boolean insertOrUpdateWorkOrderTemplate(boolean closeView) {
		try {
			if(insertOperation) {
				// Clearing the id for a new template keeps a stale value off the entity, so the
				// write is made as an insert.
				workOrderTemplate.setId(null);
			}
			getEjbProxy().getWorkOrderTemplate().checkAndInsertOrUpdateWorkOrderTemplate(getMarinaProxy(), workOrderTemplate);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			getGlobalEventBus().post(new WorkOrderEvents.WorkOrderTemplateWriteToDBSuccessEvent().setEntity(workOrderTemplate));
			if(closeView) {
				view.closeView();
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.DeleteWorkOrderTemplateEvent event){
		view.showQuestion(DELETE_WORK_ORDER_TEMPLATE_SENDER_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event){
		// The sender id is compared after trimming, and only the YES button acts; any other answer
		// leaves the template untouched.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_WORK_ORDER_TEMPLATE_SENDER_ID) && event.getDialogButtonType() == DialogButtonType.YES){
			doActionOnWorkOrderTemplateDeleteConfirmation();
		}
	}
	
	/**
	 * Marks the template deleted rather than removing it, closes the form and then tells global
	 * listeners which entity was deleted.
	 */
	private void doActionOnWorkOrderTemplateDeleteConfirmation() {
		getEjbProxy().getWorkOrderTemplate().markWorkOrderTemplateAsDeleted(getMarinaProxy(), workOrderTemplate.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderTemplateDeleteFromDBSuccessEvent().setEntity(workOrderTemplate));
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseDocumentTemplateManagerViewEvent event) {
		VIssueDocumentTemplate warehouseDocumentTemplateFilterData = new VIssueDocumentTemplate();
		warehouseDocumentTemplateFilterData.setIdWorkOrderTemplate(workOrderTemplate.getId());
		view.showWarehouseDocumentTemplateManagerView(warehouseDocumentTemplateFilterData);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderTemplateBoatsViewEvent event) {
		view.showWorkOrderTemplateBoatsView(workOrderTemplate, getBoatsForWorkOrderTemplate());
	}
	
	/**
	 * Turns the stored boat links into their vessel ids and loads those vessels; with no links the
	 * backend is not called and an empty list is returned.
	 */
	private List<Plovila> getBoatsForWorkOrderTemplate() {
		if(Utils.isNotNullOrEmpty(workOrderTemplate.getWorkOrderTemplateBoats())) {
			List<Long> idPlovilaList = workOrderTemplate.getWorkOrderTemplateBoats().stream()
					.map(w -> w.getIdPlovila()).collect(Collectors.toList());
			return getEjbProxy().getPlovila().getAllVesselsByIdList(idPlovilaList);
		}
		return new ArrayList<>();
	}
	
	/**
	 * Replaces the whole boat list with one link per confirmed boat, built from the template's
	 * current id, which is still null for an unsaved template; nothing is written until the
	 * template is saved.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderTemplateBoatsConfirmEvent event) {
		List<WorkOrderTemplateBoat> workOrderTemplateBoats = new ArrayList<>();
		for (Plovila boat : event.getBoats()) {
			workOrderTemplateBoats.add(new WorkOrderTemplateBoat(workOrderTemplate.getId(), boat.getId()));
		}
		workOrderTemplate.setWorkOrderTemplateBoats(workOrderTemplateBoats);
	}
	
}
