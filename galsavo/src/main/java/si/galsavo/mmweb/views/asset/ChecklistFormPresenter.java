/*
 * Drives the checklist edit dialog. On construction it sets the caption, applies backend defaults
 * for a new entry, hands the bound checklist and its combo-box option lists to the view, and then
 * sets the last maintenance date and the required, enabled and visible state of fields. Whether
 * the dialog inserts or edits is fixed once from isNewEntry. Clicks in the view reach the
 * @Subscribe handlers as events. Saving goes through the backend check-and-save call; on success
 * the presenter closes the view and posts a write-success event on the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MaintenanceTaskPeriod;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ChecklistFormPresenter extends BasePresenter {

	private ChecklistFormView view;
	private Checklist checklist;
	/**
	 * Captured once at construction and read by later steps. It decides the caption, whether
	 * defaults are applied and the last maintenance date is loaded, the maintenance tasks button,
	 * and whether the id is cleared before saving.
	 */
	private boolean insertOperation;

	public ChecklistFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ChecklistFormView view, Checklist checklist) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.checklist = checklist;
		this.insertOperation = checklist.isNewEntry();
		// The whole setup runs from the constructor, so the view is fully prepared once
		// construction returns.
		init();
	}

	/**
	 * Order matters here. Defaults are applied before view.init so the bound form shows them. The
	 * last maintenance date, the required mark and the enabled and visible states come after
	 * view.init because they act on fields that it creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(checklist, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Builds, for example, the checklist translation followed by " - " and the insert translation
	 * for a new checklist, and the edit translation otherwise.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CHECKLIST_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Only a new checklist gets backend defaults; an existing one keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getChecklist().setDefaultChecklistValues(getMarinaProxy(), checklist);
	}

	/**
	 * Each key must match the property id that the view's field creator builds a combo box for.
	 * Each entry pairs the option list with its element class.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idType", new ListDataSource<>(getChecklistTypes(), ChecklistType.class));
		dataSourceMap.put("idQuestionnaire", new ListDataSource<>(getChecklistQuestionnaires(), Questionnaire.class));
		dataSourceMap.put("manager", new ListDataSource<>(getUsers(), Nuser.class));
		dataSourceMap.put("serviceCode", new ListDataSource<>(getServices(), MNnstomar.class));
		dataSourceMap.put("planFrequency", new ListDataSource<>(MaintenanceTaskPeriod.FrequencyType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Returns active checklist types, where active equals the English yes value, ordered by
	 * description. The list is reloaded when a type is written.
	 */
	@SuppressWarnings("unchecked")
	private List<ChecklistType> getChecklistTypes(){
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(ChecklistType.class, 
				"active", YesNoKey.YES.engVal(), "description");
	}
	
	/**
	 * Returns only active questionnaires of the checklist type for the current location. The list
	 * is reloaded after a questionnaire is written.
	 */
	@SuppressWarnings("unchecked")
	private List<Questionnaire> getChecklistQuestionnaires() {
		return getEjbProxy().getQuestionnaire().getAllActiveQuestionnairesByTypeAndLocation(
				QuestionnaireType.Type.CHECKLIST, getProxy().getLocationId());
	}
	
	@SuppressWarnings("unchecked")
	private List<Nuser> getUsers() {
		return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true);
	}
	
	/**
	 * The filter keeps active service codes at the checklist's location, with the
	 * location-can-be-empty flag set.
	 */
	private List<MNnstomar> getServices(){
		MNnstomar serviceFilterData = new MNnstomar();
		serviceFilterData.setAkt(YesNoKey.YES.engVal());
		serviceFilterData.setNnlocationId(checklist.getNnlocationId());
		serviceFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), serviceFilterData);
	}

	private void setCalculatedValues() {
		setLastMaintenanceDate();
	}

	/**
	 * A new checklist has no stored row, so nothing is looked up. Otherwise the date comes from
	 * the VChecklist row with the same id, and the field is cleared when no such row exists.
	 */
	private void setLastMaintenanceDate() {
		if(insertOperation) {
			return;
		}
		VChecklist checklistView = getEjbProxy().getUtils().findEntity(VChecklist.class, checklist.getIdChecklist());
		view.setLastMaintenanceDateFieldValue(Objects.nonNull(checklistView) ? checklistView.getLastMaintenanceDate() : null);
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("name");
	}

	private void setFieldsEnabledOrDisabled() {
		boolean editRight = true;
		view.setFieldEnabledById("idType", editRight);
		view.setTypeTableButtonEnabled(editRight);
		view.setFieldEnabledById("idQuestionnaire", editRight);
		view.setQuestionnaireTableButtonEnabled(editRight);
		view.setFieldEnabledById("name", editRight);
		view.setFieldEnabledById("description", editRight);
		view.setFieldEnabledById("manager", editRight);
		view.setFieldEnabledById("serviceCode", editRight);
		view.setFieldEnabledById("planFrequency", editRight);
		// The presenter fills the last maintenance date and the user never types it, so its field
		// always stays disabled.
		view.setFieldEnabledById("lastMaintenanceDate", false);
		view.setFieldEnabledById("active", editRight);
		// Maintenance history needs a saved checklist id, so the button stays off while inserting.
		view.setMaintenanceTasksButtonEnabled(editRight && !insertOperation);
	}

	private void setFieldsVisibility() {
		boolean editRight = true;
		view.setMaintenanceTasksButtonVisible(editRight && !insertOperation);
		view.setConfirmButtonVisible(editRight);
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.ShowChecklistTypeManagerViewEvent event) {
		view.showChecklistTypeManagerView(new ChecklistType());
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.ChecklistTypeWriteToDBSuccessEvent event) {
		view.updateIdTypeFieldData(getChecklistTypes());
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireManagerViewEvent event) {
		view.showQuestionnaireManagerView(new Questionnaire());
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireWriteToDBSuccessEvent event) {
		view.updateIdQuestionnaireFieldData(getChecklistQuestionnaires());
	}
	
	/**
	 * Opens the maintenance tasks, filtered to the checklist main type and to this checklist's id.
	 */
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenanceTaskManagerViewEvent event) {
		VMaintenanceTask maintenanceTaskFilterData = new VMaintenanceTask();
		maintenanceTaskFilterData.setMainTypeCode(MaintenanceType.MainType.CHECKLIST.getCode());
		maintenanceTaskFilterData.setIdChecklist(checklist.getIdChecklist());
		view.showMaintenanceTaskManagerView(maintenanceTaskFilterData);
	}
	
	/**
	 * Tasks may have changed in the manager, so the displayed last maintenance date is reloaded.
	 */
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceTaskManagerCloseViewEvent event) {
		setLastMaintenanceDate();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * A CheckException from checking or saving is shown as a warning, and the dialog stays open
	 * with the user's input.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateChecklist();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * On insert the id is set to null before the check-and-save call. If that call throws, the
	 * notification, the closing and the event below are all skipped. The success event carries the
	 * same checklist object that was passed to the backend.
	 */
	private void tryToCheckAndInsertOrUpdateChecklist() throws CheckException {
		if(insertOperation) {
			checklist.setIdChecklist(null);
		}
		getEjbProxy().getChecklist().checkAndInsertOrUpdateChecklist(getMarinaProxy(), checklist);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ChecklistEvents.ChecklistWriteToDBSuccessEvent().setEntity(checklist));
	}
}
