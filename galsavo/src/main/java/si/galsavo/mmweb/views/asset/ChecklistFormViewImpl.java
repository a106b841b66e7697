/*
 * Vaadin window implementing the checklist form. init binds the checklist to a BeanFieldGroup and
 * uses a FieldCreator, fed with the presenter's data sources, to build each field by property id.
 * It lays the fields out in a bordered grid and places the common buttons layout below. Its
 * buttons put events onto the presenter event bus. Every field setter looks fields up by property
 * id in the bound form, so all of them depend on init having run first.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ChecklistFormViewImpl extends BaseViewWindowImpl implements ChecklistFormView {

	/**
	 * Bound form holding the fields built for the checklist properties. It is created in init, and
	 * every field setter reads it.
	 */
	private BeanFieldGroup<Checklist> checklistForm;
	/**
	 * Builds components by property id, taking combo-box options from the data source map passed
	 * to init.
	 */
	private FieldCreator<Checklist> checklistFieldCreator;
	/**
	 * These three buttons are assigned only while the layout is built, so their setters fail with
	 * a null reference if called before init.
	 */
	private TableButton typeTableButton;
	private TableButton questionnaireTableButton;
	private TableButton maintenanceTasksButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public ChecklistFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Checklist checklist, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(checklist, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form must exist before the field creator, which receives it along with the checklist.
	 */
	private void initFormsAndFieldCreators(Checklist checklist, Map<String, ListDataSource<?>> dataSourceMap) {
		checklistForm = getProxy().getWebUtilityManager().createFormForBean(Checklist.class, checklist);
		checklistFieldCreator = new FieldCreator<>(Checklist.class, checklistForm, dataSourceMap, getPresenterEventBus(),
				checklist, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The row counter below runs from 0 to 6 in two columns, which matches the 2 and 7 passed
		// here. For example, row 0 holds type and questionnaire, and rows 1 and 2 hold name and
		// description.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		Component nameField = checklistFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100F, Unit.PERCENTAGE);
		Component descriptionField = checklistFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100F, Unit.PERCENTAGE);
		Component managerField = checklistFieldCreator.createComponentByPropertyID("manager");
		Component serviceCodeField = checklistFieldCreator.createComponentByPropertyID("serviceCode");
		Component planFrequencyField = checklistFieldCreator.createComponentByPropertyID("planFrequency");
		Component lastMaintenanceDateField = checklistFieldCreator.createComponentByPropertyID("lastMaintenanceDate");
		Component activeField = checklistFieldCreator.createComponentByPropertyID("active");
		// A click posts ShowMaintenanceTaskManagerViewEvent on the presenter bus. The presenter
		// sets the button's enabled and visible state after layout.
		maintenanceTasksButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("MAINTENANCE_HISTORY"),
				new MaintenanceEvents.ShowMaintenanceTaskManagerViewEvent());
		maintenanceTasksButton.setWidth(130F, Unit.POINTS);

		int row = 0;
		contentGrid.addComponent(getTypeLayout(), 0, row);
		contentGrid.addComponent(getQuestionnaireLayout(), 1, row);
		row++;
		// Spanning from column 0 to column 1 gives the name field the whole row, which its 100
		// percent width then fills.
		contentGrid.addComponent(nameField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(managerField, 0, row);
		contentGrid.addComponent(serviceCodeField, 1, row);
		row++;
		contentGrid.addComponent(planFrequencyField, 0, row);
		contentGrid.addComponent(lastMaintenanceDateField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		row++;
		contentGrid.addComponent(maintenanceTasksButton, 0, row);

		// Receives the presenter bus, so its button clicks reach the presenter as events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	/**
	 * Places the type combo box beside a link button that asks the presenter to open the checklist
	 * type manager. As a side effect it assigns typeTableButton.
	 */
	private HorizontalLayout getTypeLayout() {
		HorizontalLayout typeLayout = new HorizontalLayout();
		typeLayout.setSpacing(true);
		Component idTypeField = checklistFieldCreator.createComponentByPropertyID("idType");
		idTypeField.setWidth(111F, Unit.POINTS);
		typeLayout.addComponent(idTypeField);
		typeTableButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), 
				new ChecklistEvents.ShowChecklistTypeManagerViewEvent());
		typeLayout.addComponent(typeTableButton);
		typeLayout.setComponentAlignment(typeTableButton, Alignment.BOTTOM_LEFT);
		return typeLayout;
	}
	
	/**
	 * Same arrangement for the questionnaire combo box; as a side effect it assigns
	 * questionnaireTableButton.
	 */
	private HorizontalLayout getQuestionnaireLayout() {
		HorizontalLayout questionnaireLayout = new HorizontalLayout();
		questionnaireLayout.setSpacing(true);
		Component idQuestionnaireField = checklistFieldCreator.createComponentByPropertyID("idQuestionnaire");
		idQuestionnaireField.setWidth(111F, Unit.POINTS);
		questionnaireLayout.addComponent(idQuestionnaireField);
		questionnaireTableButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(),
				new QuestionnaireEvents.ShowQuestionnaireManagerViewEvent());
		questionnaireLayout.addComponent(questionnaireTableButton);
		questionnaireLayout.setComponentAlignment(questionnaireTableButton, Alignment.BOTTOM_LEFT);
		return questionnaireLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus, while
		// notifications take only the text.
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
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String fieldId) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(checklistForm.getField(fieldId));
	}

	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		checklistForm.getField(fieldId).setEnabled(enabled);
	}

	@Override
	public void setTypeTableButtonEnabled(boolean enabled) {
		typeTableButton.setEnabled(enabled);
	}
	
	@Override
	public void setQuestionnaireTableButtonEnabled(boolean enabled) {
		questionnaireTableButton.setEnabled(enabled);
	}

	@Override
	public void setMaintenanceTasksButtonEnabled(boolean enabled) {
		maintenanceTasksButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		checklistForm.getField(fieldId).setVisible(visible);
	}

	@Override
	public void setMaintenanceTasksButtonVisible(boolean visible) {
		maintenanceTasksButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	/**
	 * The cast assumes the field creator built a DateField for this property. setConvertedValue
	 * converts the LocalDateTime to the field's own value type.
	 */
	@Override
	public void setLastMaintenanceDateFieldValue(LocalDateTime value) {
		((DateField) checklistForm.getField("lastMaintenanceDate")).setConvertedValue(value);
	}

	/**
	 * The cast assumes a BasicComboBox. The given list replaces its options, with Long passed as
	 * the id type.
	 */
	@Override
	public void updateIdTypeFieldData(List<ChecklistType> checklistTypes) {
		((BasicComboBox) checklistForm.getField("idType"))
			.updateBeanContainer(checklistTypes, ChecklistType.class, Long.class);
	}

	@Override
	public void updateIdQuestionnaireFieldData(List<Questionnaire> questionnaires) {
		((BasicComboBox) checklistForm.getField("idQuestionnaire"))
			.updateBeanContainer(questionnaires, Questionnaire.class, Long.class);
	}

	/**
	 * The opened manager receives this form's presenter bus; the same applies to the two methods
	 * below.
	 */
	@Override
	public void showChecklistTypeManagerView(ChecklistType checklistTypeFilterData) {
		getProxy().getViewShower().showChecklistTypeManagerView(getPresenterEventBus(), checklistTypeFilterData);
	}

	@Override
	public void showQuestionnaireManagerView(Questionnaire questionnaireFilterData) {
		getProxy().getViewShower().showQuestionnaireManagerView(getPresenterEventBus(), questionnaireFilterData);
	}

	@Override
	public void showMaintenanceTaskManagerView(VMaintenanceTask maintenanceTaskFilterData) {
		getProxy().getViewShower().showMaintenanceTaskManagerView(getPresenterEventBus(), maintenanceTaskFilterData);
	}
}
