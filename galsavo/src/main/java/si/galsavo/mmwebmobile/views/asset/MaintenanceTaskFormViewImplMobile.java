/*
 * Mobile form screen for one maintenance task, driven by a presenter through the
 * MaintenanceTaskFormView interface. init binds the task bean to a field group, builds its fields
 * through a field creator and stacks them with buttons that post events to the presenter event
 * bus. Afterwards the presenter sets field values, enabled and visible state by property id, and
 * toggles the buttons. Every field setter reads the field group that init creates, so init has to
 * run before any of them. Other screens are opened through the proxy's view shower, and the search
 * and work order calls hand back the opened view's presenter.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.asset.AssetSearchPresenter;
import si.galsavo.mmweb.views.asset.ChecklistSearchPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormView;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class MaintenanceTaskFormViewImplMobile extends BaseViewNavigationImplMobile implements MaintenanceTaskFormView {

	private BeanFieldGroup<MaintenanceTask> maintenanceTaskForm;
	private FieldCreatorMobile<MaintenanceTask> maintenanceTaskFieldCreator;
	
	/**
	 * Built as a field initializer, which runs after the superclass constructor returns, so
	 * getPresenterEventBus and getProxy are called on an already constructed base view. The bar
	 * holds cancel, delete and confirm buttons; setDeleteButtonEnabled and setDeleteButtonVisible
	 * later fetch the delete one from it by type.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
	private NormalButton assetSearchButton;
	private NormalButton checklistSearchButton;
	private NormalButton workOrderButton;
	private NormalButton workersButton;
	private NormalButton checklistQuestionnaireButton;
	private NormalButton checklistReportButton;

	public MaintenanceTaskFormViewImplMobile(EventBus eventBus, ProxyMobileViewData proxy) {
		super(eventBus, proxy);
		// Places the cancel/delete/confirm bar in the right slot of the navigation header instead
		// of in the scrolling body.
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	/**
	 * The field group has to exist before the field creator, because the creator receives it and
	 * builds its fields against it; the layout then asks the creator for those fields.
	 */
	@Override
	public void init(MaintenanceTask maintenanceTask, Map<String, ListDataSource<?>> optionsMap) {
		initFormsAndFieldCreators(maintenanceTask, optionsMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MaintenanceTask maintenanceTask, Map<String, ListDataSource<?>> optionsMap) {
		// Binds the given task as the form's bean, so the field ids used throughout this class are
		// MaintenanceTask property ids.
		maintenanceTaskForm = getProxy().getWebUtilityManager().createFormForBean(MaintenanceTask.class, maintenanceTask);
		// The options map, event bus, bean and proxy data go to the creator, which uses them to
		// build each field by property id in initLayout.
		maintenanceTaskFieldCreator = new FieldCreatorMobile<MaintenanceTask>(MaintenanceTask.class, maintenanceTaskForm, 
				optionsMap, getPresenterEventBus(), maintenanceTask, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup verticalComponentGroup = new VerticalComponentGroup();
		verticalComponentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Asset and checklist names are shown read-only and are filled by the presenter through
		// setAssetNameFieldValue and setChecklistNameFieldValue, after a pick in the search view
		// that the button beside each field opens.
		Component assetNameField = maintenanceTaskFieldCreator.createDisabledComponentByPropertyID("assetName");
		// A click posts the given event to the presenter event bus; the view does not handle the
		// click itself, and the same holds for every NormalButton below.
		assetSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), new AssetEvents.ShowAssetSearchViewEvent());
		assetSearchButton.setWidth(100, Unit.PERCENTAGE);
		
		Component checklistNameField = maintenanceTaskFieldCreator.createDisabledComponentByPropertyID("checklistName");
		checklistSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), new ChecklistEvents.ShowChecklistSearchViewEvent());
		checklistSearchButton.setWidth(100, Unit.PERCENTAGE);
		
		Component dateFrom = maintenanceTaskFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateTo = maintenanceTaskFieldCreator.createComponentByPropertyID("dateTo");
		Component allDay = maintenanceTaskFieldCreator.createComponentByPropertyID("allDay");
		Component manager = maintenanceTaskFieldCreator.createComponentByPropertyID("manager");
		Component idStatus = maintenanceTaskFieldCreator.createComponentByPropertyID("idStatus");
		Component userCompleted = maintenanceTaskFieldCreator.createComponentByPropertyID("userCompleted");
		Component dateCompleted = maintenanceTaskFieldCreator.createComponentByPropertyID("dateCompleted");
		
		// Periodic, frequency and periodDateTo are created as ordinary fields; the presenter
		// decides their visibility through setPeriodicFieldVisible and setFieldVisibleById.
		Component periodic = maintenanceTaskFieldCreator.createComponentByPropertyID("periodic");
		Component frequency = maintenanceTaskFieldCreator.createComponentByPropertyID("frequency");
		Component periodDateTo = maintenanceTaskFieldCreator.createComponentByPropertyID("periodDateTo");
		Component comment = maintenanceTaskFieldCreator.createComponentByPropertyID("comment");
		comment.setWidth(100, Unit.PERCENTAGE);
		comment.setHeight(50f, Unit.POINTS);
	
		checklistQuestionnaireButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CHECKLIST"), new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent());
		checklistQuestionnaireButton.setWidth(100, Unit.PERCENTAGE);
		
		checklistReportButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), new ReportEvents.ShowBatchPrintFormViewEvent());
		checklistReportButton.setWidth(100, Unit.PERCENTAGE);
		
		workOrderButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_WORK_ORDER"), new WorkOrderEvents.ShowWorkOrderFormViewEvent());
		workOrderButton.setWidth(100, Unit.PERCENTAGE);
		workersButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_WORKERS"), new WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent());
		workersButton.setWidth(100, Unit.PERCENTAGE);
		// The argument order is the on-screen order from top to bottom, with each search button
		// right under the name field it fills.
		verticalComponentGroup.addComponents(assetNameField, assetSearchButton, 
				checklistNameField, checklistSearchButton,
				dateFrom, dateTo, allDay, manager, idStatus, userCompleted, dateCompleted,
				periodic, frequency, periodDateTo, comment,
				checklistQuestionnaireButton, checklistReportButton, workOrderButton, workersButton);
		getLayout().addComponent(verticalComponentGroup);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showQuestion(String questionId, String questionMessage) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), questionId, questionMessage);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		// Marks the bound field for the given property id as required through the utility manager.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(maintenanceTaskForm.getField(id));
	}

	@Override
	public void setWorkOrderButtonCaption(String caption) {
		workOrderButton.setCaption(caption);
	}

	@Override
	public void setWorkersButtonCaption(String caption) {
		workersButton.setCaption(caption);
	}

	@Override
	public void setChecklistQuestionnaireButtonCaption(String caption) {
		checklistQuestionnaireButton.setCaption(caption);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		maintenanceTaskForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setAssetSearchButtonEnabled(boolean enabled) {
		assetSearchButton.setEnabled(enabled);
	}

	@Override
	public void setChecklistSearchButtonEnabled(boolean enabled) {
		checklistSearchButton.setEnabled(enabled);
	}

	@Override
	public void setWorkOrderButtonEnabled(boolean enabled) {
		workOrderButton.setEnabled(enabled);
	}

	@Override
	public void setChecklistQuestionnaireButtonEnabled(boolean enabled) {
		checklistQuestionnaireButton.setEnabled(enabled);		
	}
	
	@Override
	public void setChecklistReportButtonEnabled(boolean enabled) {
		checklistReportButton.setEnabled(enabled);		
	}

	@Override
	public void setDeleteButtonEnabled(boolean enable) {
		// The delete button is looked up in the common bar by its type each time, since this class
		// keeps no field for it.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enable);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		maintenanceTaskForm.getField(id).setVisible(visible);
	}

	@Override
	public void setAssetSearchButtonVisible(boolean visible) {
		assetSearchButton.setVisible(visible);
	}

	@Override
	public void setChecklistSearchButtonVisible(boolean visible) {
		checklistSearchButton.setVisible(visible);
	}

	@Override
	public void setPeriodicFieldVisible(boolean visible) {
		// Same effect as setFieldVisibleById with the id "periodic".
		maintenanceTaskForm.getField("periodic").setVisible(visible);
	}

	@Override
	public void setWorkOrderButtonVisible(boolean visible) {
		workOrderButton.setVisible(visible);
	}

	@Override
	public void setWorkersButtonVisible(boolean visible) {
		workersButton.setVisible(visible);
	}

	@Override
	public void setChecklistQuestionnaireButtonVisible(boolean visible) {
		checklistQuestionnaireButton.setVisible(visible);
	}
	
	@Override
	public void setChecklistReportButtonVisible(boolean visible) {
		checklistReportButton.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * The cast relies on the field creator having built assetName as a text field; another field
	 * type would make this throw ClassCastException.
	 */
	@Override
	public void setAssetNameFieldValue(String value) {
		((AbstractTextField)maintenanceTaskForm.getField("assetName")).setValue(value);
	}

	@Override
	public void setChecklistNameFieldValue(String value) {
		((AbstractTextField)maintenanceTaskForm.getField("checklistName")).setValue(value);
	}

	/**
	 * setConvertedValue passes the LocalDateTime through the field's converter to its presentation
	 * type, rather than setting the presentation value directly.
	 */
	@Override
	public void setDateFromFieldValue(LocalDateTime date) {
		((BasicDateField)maintenanceTaskForm.getField("dateFrom")).setConvertedValue(date);
	}

	@Override
	public void setDateToFieldValue(LocalDateTime date) {
		((BasicDateField)maintenanceTaskForm.getField("dateTo")).setConvertedValue(date);
	}

	/**
	 * Selects the option whose id matches the given value; manager ids are strings here while
	 * frequency ids in the next setter are integers.
	 */
	@Override
	public void setManagerFieldValue(String value) {
		((BasicNativeSelect)maintenanceTaskForm.getField("manager")).selectValueById(value);
	}

	@Override
	public void setFrequencyFieldValue(Integer value) {
		((BasicNativeSelect)maintenanceTaskForm.getField("frequency")).selectValueById(value);
	}

	/**
	 * Unlike dateFrom and dateTo, this field takes a LocalDate, so its converter works on a date
	 * with no time part.
	 */
	@Override
	public void setPeriodDateToFieldValue(LocalDate date) {
		((BasicDateField)maintenanceTaskForm.getField("periodDateTo")).setConvertedValue(date);
	}
	
	/**
	 * The presenter of the opened search view is returned so the caller can keep working with it.
	 */
	@Override
	public AssetSearchPresenter showAssetSearchView(VAsset assetFilterData) {
		return getProxy().getViewShowerMobile().showAssetSearchView(getPresenterEventBus(), assetFilterData);
	}

	@Override
	public ChecklistSearchPresenter showChecklistSearchView(VChecklist checklistFilterData) {
		return getProxy().getViewShowerMobile().showChecklistSearchView(getPresenterEventBus(), checklistFilterData);
	}

	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa workOrder) {
		return getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), workOrder);
	}

	@Override
	public WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa workOrderFilterData) {
		return getProxy().getViewShowerMobile().showWorkOrderManagerView(getPresenterEventBus(), workOrderFilterData);
	}

	/**
	 * Unlike the search and work order views, this and the next two open their view without
	 * returning a presenter.
	 */
	@Override
	public void showWorkerTaskSimpleManagerView(VDelavci workerTaskFilterData) {
		getProxy().getViewShowerMobile().showWorkerTaskSimpleManagerView(getPresenterEventBus(), workerTaskFilterData);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
}
