/*
 * Builds the editing window for one VrstaNajave record. init first binds the bean to a form group
 * and a field creator, then asks the creator for each field by property id and lays the fields
 * into a three-column bordered grid, with the common buttons row below it. The setters that follow
 * reach fields through vrstaNajaveForm, or through the stored table and button, so all of them
 * need init to have run first. The questionnaire link button and the common buttons are handed the
 * presenter event bus instead of having click handlers written here.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class CranePlannerTypeFormViewImpl extends BaseViewWindowImpl implements CranePlannerTypeFormView {

	/**
	 * Holds the edited VrstaNajave bound to its fields. The setters below look fields up here by
	 * property id, so it is null until initFormsAndFieldCreators runs.
	 */
	private BeanFieldGroup<VrstaNajave> vrstaNajaveForm;
	/**
	 * Creates every field component by property id. It shares vrstaNajaveForm, which is why the
	 * setters can later find those fields in the form by the same id.
	 */
	private FieldCreator<VrstaNajave> vrstaNajaveFieldCreator;

	/**
	 * Kept so the presenter can enable or disable it. It is assigned only inside
	 * getQuestionnaireLayout, during initLayout.
	 */
	private TableButton questionnaireTableButton;
	/**
	 * Assigned in getServiceCodesLayout. Its rows are replaced wholesale by
	 * updateServiceCodesTable.
	 */
	private CustomTable<MNnstomar> serviceCodesTable;

	public CranePlannerTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VrstaNajave vrstaNajave, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls vrstaNajaveFieldCreator for every component, so running
		// it before the creator exists would fail on a null reference.
		initFormsAndFieldCreators(vrstaNajave, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VrstaNajave vrstaNajave, Map<String, ListDataSource<?>> dataSourceMap) {
		// The utility manager builds the form group around the given bean instance, so edits in
		// the fields act on that bean.
		vrstaNajaveForm = getProxy().getWebUtilityManager().createFormForBean(VrstaNajave.class, vrstaNajave);
		// The data source map and the presenter bus go to the creator, which needs them to build
		// its components; the manager's form view path may pass null for the map.
		vrstaNajaveFieldCreator = new FieldCreator<VrstaNajave>(VrstaNajave.class, vrstaNajaveForm, dataSourceMap, getPresenterEventBus(),
				vrstaNajave, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Used both as the grid width and to size the last row's span, so changing it keeps the
		// service codes block full width.
		int columns = 3;
		// The placement below fills rows 0 through 9, ten rows in all. An extra row must stay
		// within the grid built here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(columns, 10, getProxy().getStyleGenerator());
		// All components are created up front because the placement and the later alignment calls
		// need the same references.
		Component sifraField = vrstaNajaveFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = vrstaNajaveFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = vrstaNajaveFieldCreator.createComponentByPropertyID("interniOpis");
		Component liftServiceField = vrstaNajaveFieldCreator.createComponentByPropertyID("liftService");
		Component launchServiceField = vrstaNajaveFieldCreator.createComponentByPropertyID("launchService");
		Component timeUnitField = vrstaNajaveFieldCreator.createComponentByPropertyID("timeUnit");
		Component timeOffsetField = vrstaNajaveFieldCreator.createComponentByPropertyID("timeOffset");
		Component operatingTimeFromField = vrstaNajaveFieldCreator.createComponentByPropertyID("operatingTimeFrom");
		Component operatingTimeToField = vrstaNajaveFieldCreator.createComponentByPropertyID("operatingTimeTo");
		Component nonWorkTimeFromField = vrstaNajaveFieldCreator.createComponentByPropertyID("nonWorkTimeFrom");
		Component nonWorkTimeToField = vrstaNajaveFieldCreator.createComponentByPropertyID("nonWorkTimeTo");
		Component liftCodeField = vrstaNajaveFieldCreator.createComponentByPropertyID("liftCode");
		Component alarmCheckOffsetField = vrstaNajaveFieldCreator.createComponentByPropertyID("alarmCheckOffset");
		Component createOppositePlanField = vrstaNajaveFieldCreator.createComponentByPropertyID("createOppositePlan");
		Component oppositePlannerTypeField = vrstaNajaveFieldCreator.createComponentByPropertyID("oppositePlannerType");
		Component createServicesField = vrstaNajaveFieldCreator.createComponentByPropertyID("createServices");
		Component sendEmailOnCompleteField = vrstaNajaveFieldCreator.createComponentByPropertyID("sendEmailOnComplete");
		Component sendSmsOnCompleteField = vrstaNajaveFieldCreator.createComponentByPropertyID("sendSmsOnComplete");
		Component completeQuestionnaireInsertField = vrstaNajaveFieldCreator.createComponentByPropertyID("completeQuestionnaireInsert");
		Component mandatoryDateTimeField = vrstaNajaveFieldCreator.createComponentByPropertyID("mandatoryDateTime");
		Component activeField = vrstaNajaveFieldCreator.createComponentByPropertyID("active");
		Component defaultServiceField = vrstaNajaveFieldCreator.createComponentByPropertyID("defaultService");
		
		// row is advanced once per band, so each row++ starts the next grid row; for example,
		// defaultServiceField lands in row 6.
		int row = 0;
		contentGrid.addComponent(sifraField, 
				0, row);
		// The questionnaire combo and its link share one cell in column 1 of row 0; column 2 of
		// that row stays empty.
		contentGrid.addComponent(getQuestionnaireLayout(), 
				1, row);
		row++;
		contentGrid.addComponent(opisField, 
				0, row);
		contentGrid.addComponent(interniOpisField, 
				1, row);
		contentGrid.addComponent(timeUnitField, 
				2, row);
		row++;
		contentGrid.addComponent(liftServiceField, 
				0, row);
		contentGrid.addComponent(launchServiceField, 
				1, row);
		contentGrid.addComponent(timeOffsetField, 
				2, row);
		row++;
		contentGrid.addComponent(operatingTimeFromField, 
				0, row);
		contentGrid.addComponent(operatingTimeToField, 
				1, row);
		contentGrid.addComponent(liftCodeField, 
				2, row);
		row++;
		contentGrid.addComponent(nonWorkTimeFromField, 
				0, row);
		contentGrid.addComponent(nonWorkTimeToField, 
				1, row);
		contentGrid.addComponent(alarmCheckOffsetField, 
				2, row);
		row++;
		contentGrid.addComponent(createOppositePlanField, 
				0, row);
		contentGrid.addComponent(oppositePlannerTypeField, 
				1, row);
		contentGrid.addComponent(createServicesField, 
				2, row);
		row++;
		// defaultServiceField sits alone in row 6, leaving columns 1 and 2 empty.
		contentGrid.addComponent(defaultServiceField, 
				0, row);
		row++;
		contentGrid.addComponent(sendEmailOnCompleteField, 
				0, row);
		contentGrid.addComponent(sendSmsOnCompleteField, 
				1, row);
		contentGrid.addComponent(mandatoryDateTimeField, 
				2, row);
		row++;
		// This field spans columns 0 and 1 of row 8, and activeField takes column 2.
		contentGrid.addComponent(completeQuestionnaireInsertField, 
				0, row, 1, row);
		contentGrid.addComponent(activeField, 
				2, row);
		row++;
		// The block spans from column 0 to columns - 1, which is 2 with three columns, so it fills
		// all of row 9.
		contentGrid.addComponent(getServiceCodesLayout(), 
				0, row, columns - 1, row);

		// Only these two row 5 cells are aligned to the bottom left; every other cell keeps the
		// grid's default alignment.
		contentGrid.setComponentAlignment(createOppositePlanField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(createServicesField, Alignment.BOTTOM_LEFT);

		// Added after contentGrid, so the common buttons appear beneath the form.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	/**
	 * Builds the row 0, column 1 cell: the idQuestionnaire field fixed at 111 points wide,
	 * followed by the link button aligned to the bottom left. As a side effect it assigns
	 * questionnaireTableButton.
	 */
	private HorizontalLayout getQuestionnaireLayout() {
		HorizontalLayout questionnaireLayout = new HorizontalLayout();
		questionnaireLayout.setSpacing(true);
		// This field is later cast to BasicComboBox in updateIdQuestionnaireFieldData, so its
		// component type must stay compatible.
		Component idQuestionnaireField = vrstaNajaveFieldCreator.createComponentByPropertyID("idQuestionnaire");
		idQuestionnaireField.setWidth(111, Sizeable.Unit.POINTS);
		questionnaireLayout.addComponent(idQuestionnaireField);
		// Clicking the link hands a ShowQuestionnaireManagerViewEvent to the presenter bus; this
		// class has no click handler of its own.
		questionnaireTableButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(),
				new QuestionnaireEvents.ShowQuestionnaireManagerViewEvent());
		questionnaireLayout.addComponent(questionnaireTableButton);
		questionnaireLayout.setComponentAlignment(questionnaireTableButton, Alignment.BOTTOM_LEFT);
		return questionnaireLayout;
	}

	/**
	 * Builds the service codes block: a table of MNnstomar with an extra delete column, then a row
	 * pairing an "add service" label with the serviceCode field. As a side effect it assigns
	 * serviceCodesTable.
	 */
	private VerticalLayout getServiceCodesLayout() {
		serviceCodesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				MNnstomar.class, "sifra", "serviceCodeQuickSelectionTablePropertyId");
		serviceCodesTable.setCaption(getProxy().getTranslation("SERVICE_NP"));
		serviceCodesTable.setWidth(100, Unit.PERCENTAGE);
		// Width follows the grid cell, while height is fixed at 100 points whatever the row count.
		serviceCodesTable.setHeight(100, Unit.POINTS);

		// The delete column's header caption is empty. Its cells come from a
		// DeleteButtonColumnGenerator tied to the presenter bus.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));

		serviceCodesTable.addExtraColumns(deleteExtraColumn);

		Label addServiceLabelLabel = new Label(getProxy().getTranslation("ADD_SERVICE"));
		Component serviceCodeField = vrstaNajaveFieldCreator.createComponentByPropertyID("serviceCode");
		// The caption is cleared because the translated label placed beside the field stands in
		// for it.
		serviceCodeField.setCaption(null);

		HorizontalLayout serviceCodesSelectionLayout = new HorizontalLayout();
		serviceCodesSelectionLayout.setSpacing(true);
		serviceCodesSelectionLayout.addComponents(addServiceLabelLabel, serviceCodeField);

		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.addComponents(serviceCodesTable, serviceCodesSelectionLayout);
		mainLayout.setSpacing(true);
		return mainLayout;
	}

	/**
	 * showWarning and showError pass the presenter bus to the window manager, but showNotification
	 * does not.
	 */
	@Override
	public void showWarning(String warning) {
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

	/**
	 * Both required-field markers fetch the field from vrstaNajaveForm by id, so they work only
	 * after init has bound it.
	 */
	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(vrstaNajaveForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(vrstaNajaveForm.getField("opis"));
	}

	/**
	 * These toggles act on the bound form fields, so the presenter can lock sifra or active while
	 * the rest of the form stays editable.
	 */
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		vrstaNajaveForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setActiveFieldEnabled(boolean enabled) {
		vrstaNajaveForm.getField("active").setEnabled(enabled);
	}

	/**
	 * questionnaireTableButton is null until initLayout has run.
	 */
	@Override
	public void setQuestionnaireTableButtonEnabled(boolean enabled) {
		questionnaireTableButton.setEnabled(enabled);
	}

	/**
	 * Replaces the table contents through the table's helper instead of adding rows one at a time.
	 */
	@Override
	public void updateServiceCodesTable(List<MNnstomar> serviceCodes) {
		serviceCodesTable.getTcHelper().updateData(serviceCodes);
	}

	/**
	 * The cast assumes the field made for idQuestionnaire is a BasicComboBox; any other field type
	 * throws ClassCastException here. The container is refilled from the list, keyed by Long ids.
	 */
	@Override
	public void updateIdQuestionnaireFieldData(List<Questionnaire> questionnaires) {
		((BasicComboBox<Questionnaire>) vrstaNajaveForm.getField("idQuestionnaire"))
				.updateBeanContainer(questionnaires, Questionnaire.class, Long.class);
	}

	/**
	 * Opens the questionnaire manager through the view shower, passing the filter bean and this
	 * view's presenter bus.
	 */
	@Override
	public void showQuestionnaireManagerView(Questionnaire questionnaireFilterData) {
		getProxy().getViewShower().showQuestionnaireManagerView(getPresenterEventBus(), questionnaireFilterData);
	}
}
