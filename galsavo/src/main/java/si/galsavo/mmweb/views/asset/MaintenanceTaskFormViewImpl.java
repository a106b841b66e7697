/*
 * Builds and runs a Vaadin window form for editing one MaintenanceTask: init first binds the bean
 * into a BeanFieldGroup and a FieldCreator, then lays out an eleven-row, two-column grid with the
 * common Cancel/Delete/Confirm buttons below it. Each button is given the presenter event bus and
 * an event object, and the presenter drives the form back through the setters. Those setters
 * either look fields up in the field group by property ID or use the buttons and periodic field
 * kept in instance fields. init must run before any setter, because those members are only created
 * during layout. The show methods open child views on the same presenter bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MaintenanceTaskFormViewImpl extends BaseViewWindowImpl implements MaintenanceTaskFormView {

	/**
	 * Holds every bound field; the property-ID setters resolve fields here, so an ID must match
	 * one created through maintenanceTaskFieldCreator in initLayout or its helpers.
	 */
	private BeanFieldGroup<MaintenanceTask> maintenanceTaskForm;
	/**
	 * Creates each bound component by property ID from the same field group, using dataSourceMap
	 * for list-backed fields.
	 */
	private FieldCreator<MaintenanceTask> maintenanceTaskFieldCreator;

	private SearchButton assetSearchButton;
	private SearchButton checklistSearchButton;
	private NormalButton workOrderButton;
	private NormalButton workersButton;
	private TableButton checklistQuestionnaireButton;
	private PrintButton checklistReportButton;
	/**
	 * Kept as a component reference, so setPeriodicFieldVisible toggles it directly instead of
	 * looking it up in the field group.
	 */
	private Component periodicField;
	
	/**
	 * Owns the Cancel, Delete and Confirm buttons; setDeleteButtonEnabled and
	 * setDeleteButtonVisible find the Delete button through it.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public MaintenanceTaskFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MaintenanceTask maintenanceTask, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group and field creator must exist before initLayout, since every component in
		// the layout is produced by the field creator.
		initFormsAndFieldCreators(maintenanceTask, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MaintenanceTask maintenanceTask, Map<String, ListDataSource<?>> dataSourceMap) {
		maintenanceTaskForm = getProxy().getWebUtilityManager().createFormForBean(MaintenanceTask.class, maintenanceTask);
		maintenanceTaskFieldCreator = new FieldCreator<MaintenanceTask>(MaintenanceTask.class, maintenanceTaskForm, dataSourceMap, getPresenterEventBus(),
																						maintenanceTask, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and eleven rows: asset, checklist, dates, all-day, manager/status,
		// completed-by/date, periodic, frequency/period end, comment and two button rows fill
		// indexes 0 to 10.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 11, getProxy().getStyleGenerator());
		
		Component dateFromField = maintenanceTaskFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = maintenanceTaskFieldCreator.createComponentByPropertyID("dateTo");
		Component allDayField = maintenanceTaskFieldCreator.createComponentByPropertyID("allDay");
		Component managerField = maintenanceTaskFieldCreator.createComponentByPropertyID("manager");
		Component idStatusField = maintenanceTaskFieldCreator.createComponentByPropertyID("idStatus");
		Component userCompletedField = maintenanceTaskFieldCreator.createComponentByPropertyID("userCompleted");
		Component dateCompletedField = maintenanceTaskFieldCreator.createComponentByPropertyID("dateCompleted");
		// Stored in a field, unlike its neighbours, so its visibility can be changed later.
		periodicField = maintenanceTaskFieldCreator.createComponentByPropertyID("periodic");
		Component frequencyField = maintenanceTaskFieldCreator.createComponentByPropertyID("frequency");
		Component periodDateToField = maintenanceTaskFieldCreator.createComponentByPropertyID("periodDateTo");
		Component commentField = maintenanceTaskFieldCreator.createComponentByPropertyID("comment");
		// The comment field spans both columns below, so 100% width fills the merged cell, and its
		// fixed height gives a taller text area.
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(50, Sizeable.Unit.POINTS);
		
		// row advances after each grid line; the four-argument addComponent spans columns 0 to 1
		// of that row, the three-argument one fills one cell.
		int row = 0;
		contentGrid.addComponent(getAssetLayout(), 		0, row, 1, row); row++;
		contentGrid.addComponent(getChecklistLayout(), 	0, row, 1, row); row++;
		
		contentGrid.addComponent(dateFromField, 	0, row);
		contentGrid.addComponent(dateToField, 		1, row); row++;
		contentGrid.addComponent(allDayField, 		0, row); row++;
		contentGrid.addComponent(managerField, 		0, row);
		contentGrid.addComponent(idStatusField, 	1, row); row++;
		contentGrid.addComponent(userCompletedField,0, row);
		contentGrid.addComponent(dateCompletedField,1, row); row++;
		contentGrid.addComponent(periodicField, 	0, row); row++;
		contentGrid.addComponent(frequencyField, 	0, row);
		contentGrid.addComponent(periodDateToField,	1, row); row++;
		contentGrid.addComponent(commentField, 		0, row, 1, row); row++;
		contentGrid.addComponent(getFirstRowButtonLayout(), 	0, row, 1, row); row++;
		// Last row, index 10, so row is not advanced again.
		contentGrid.addComponent(getSecondRowButtonLayout(), 	0, row, 1, row);
		
		// The common buttons are added to the window layout after the grid, so they sit below it
		// rather than in a grid cell.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
								CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Also assigns assetSearchButton as a side effect, which the asset search button setters
	 * depend on; it is called once from initLayout.
	 */
	private HorizontalLayout getAssetLayout() {
		// The asset name can't be typed; its value is set through setAssetNameFieldValue.
		Component assetNameField = maintenanceTaskFieldCreator.createDisabledComponentByPropertyID("assetName");
		assetNameField.setWidth(235, Sizeable.Unit.POINTS);
		assetSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new AssetEvents.ShowAssetSearchViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(assetNameField, assetSearchButton);
		// Aligning the button to the bottom puts it level with the input box rather than the
		// caption above it.
		ownerLayout.setComponentAlignment(assetSearchButton, Alignment.BOTTOM_LEFT);
		
		return ownerLayout;
	}
	
	/**
	 * Same pattern as the asset row: a read-only name field plus a search button, with
	 * checklistSearchButton assigned as a side effect.
	 */
	private HorizontalLayout getChecklistLayout() {
		Component checklistNameField = maintenanceTaskFieldCreator.createDisabledComponentByPropertyID("checklistName");
		checklistNameField.setWidth(235, Sizeable.Unit.POINTS);
		checklistSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new ChecklistEvents.ShowChecklistSearchViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(checklistNameField, checklistSearchButton);
		ownerLayout.setComponentAlignment(checklistSearchButton, Alignment.BOTTOM_LEFT);
		
		return ownerLayout;
	}
    
    /**
     * Creates the questionnaire and report buttons and stores them in fields for the enable,
     * visible and caption setters; each gets the presenter bus and the event it is tied to.
     */
    private HorizontalLayout getFirstRowButtonLayout() {
    	checklistQuestionnaireButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CHECKLIST"), 
    														new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent());
    	// Both buttons in this row get the same fixed 130-point width, so they match in size.
    	checklistQuestionnaireButton.setWidth(130, Sizeable.Unit.POINTS);
    	checklistReportButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), 
    														new ReportEvents.ShowBatchPrintFormViewEvent());
		checklistReportButton.setWidth(130, Sizeable.Unit.POINTS);
		
		HorizontalLayout buttonLayout = new HorizontalLayout();
    	buttonLayout.setSpacing(true);
    	buttonLayout.addComponents(checklistQuestionnaireButton, checklistReportButton);
    	
    	return buttonLayout;
    }
    
    /**
     * Creates the work order and workers buttons and stores them in fields; their captions can
     * later be replaced through the caption setters.
     */
    private HorizontalLayout getSecondRowButtonLayout() {
    	workOrderButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_WORK_ORDER"), 
    														new WorkOrderEvents.ShowWorkOrderFormViewEvent());
    	workersButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_WORKERS"), 
    														new WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent());
    	
    	HorizontalLayout buttonLayout = new HorizontalLayout();
    	buttonLayout.setSpacing(true);
    	buttonLayout.addComponents(workOrderButton, workersButton);
    	
    	return buttonLayout;
    }
    
    @Override
	public void showWarning(String warning) {
    	// Warnings and errors are shown with the presenter bus, while showNotification below is
    	// called without it.
    	getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(final String senderId, String question) {
		// senderId is passed on with the question text.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// getField(id) returns the field bound to that property in the form.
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
	public void setDeleteButtonEnabled(boolean enabled) {
		// The Delete button exists because CommonButtonType.DELETE is among the types given to
		// CommonButtonsLayout in initLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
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
		// Uses the stored component, not a field group lookup by ID.
		periodicField.setVisible(visible);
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
	 * The cast requires the assetName field to be an AbstractTextField; another field type would
	 * throw ClassCastException here.
	 */
	@Override
	public void setAssetNameFieldValue(String value) {
		((AbstractTextField) maintenanceTaskForm.getField("assetName")).setValue(value);
	}

	@Override
	public void setChecklistNameFieldValue(String value) {
		((AbstractTextField) maintenanceTaskForm.getField("checklistName")).setValue(value);
	}
	
	/**
	 * setConvertedValue hands the LocalDateTime to the field's converter, which turns it into the
	 * field's own value type, unlike setValue.
	 */
	@Override
	public void setDateFromFieldValue(LocalDateTime value) {
		((BasicDateField) maintenanceTaskForm.getField("dateFrom")).setConvertedValue(value);
	}

	@Override
	public void setDateToFieldValue(LocalDateTime value) {
		((BasicDateField) maintenanceTaskForm.getField("dateTo")).setConvertedValue(value);
	}
	
	/**
	 * selectValueById selects the combo item whose ID equals the given value; manager IDs are
	 * Strings here, frequency IDs Integers below.
	 */
	@Override
	public void setManagerFieldValue(String value) {
		((BasicComboBox) maintenanceTaskForm.getField("manager")).selectValueById(value);
	}
	
	@Override
	public void setFrequencyFieldValue(Integer value) {
		((BasicComboBox) maintenanceTaskForm.getField("frequency")).selectValueById(value);
	}
	
	/**
	 * periodDateTo takes a LocalDate, while dateFrom and dateTo take LocalDateTime, so the field's
	 * converter must accept that type.
	 */
	@Override
	public void setPeriodDateToFieldValue(LocalDate value) {
		((BasicDateField) maintenanceTaskForm.getField("periodDateTo")).setConvertedValue(value);
	}
	
	/**
	 * Opens the asset search on this view's presenter bus and returns its presenter, so the caller
	 * can keep a handle on the child view.
	 */
	@Override
	public AssetSearchPresenter showAssetSearchView(VAsset assetFilterData) {
		return getProxy().getViewShower().showAssetSearchView(getPresenterEventBus(), assetFilterData);
	}

	@Override
	public ChecklistSearchPresenter showChecklistSearchView(VChecklist checklistFilterData) {
		return getProxy().getViewShower().showChecklistSearchView(getPresenterEventBus(), checklistFilterData);
	}
	
	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa) {
		return getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}
	
	@Override
	public WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShower().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}
	
	/**
	 * Unlike the search and work order methods, this and the methods below return nothing; the
	 * view is only opened.
	 */
	@Override
	public void showWorkerTaskSimpleManagerView(VDelavci delavciFilterData) {
		getProxy().getViewShower().showWorkerTaskSimpleManagerView(getPresenterEventBus(), delavciFilterData);
	}
	
	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
}
