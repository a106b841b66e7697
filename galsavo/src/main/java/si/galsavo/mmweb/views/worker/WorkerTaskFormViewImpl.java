/*
 * Builds a pop-up form for editing one Delavci bean. It binds the bean's properties through a
 * BeanFieldGroup and a FieldCreator, lays them out on a two-column grid, and adds cancel, delete
 * and confirm buttons below. A presenter then drives it through setters that require, enable,
 * show, fill or reload single fields. init must run first: the form, the creator, the kept field
 * references and the button layout are all null until then. Warnings, errors, notifications and
 * questions are passed to the proxy's window manager together with the presenter event bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkerTaskFormViewImpl extends BaseViewWindowImpl implements WorkerTaskFormView {

	/**
	 * Holds the binding between the edited Delavci instance and its fields; every by-id lookup
	 * below goes through it.
	 */
	private BeanFieldGroup<Delavci> delavciForm;
	private FieldCreator<Delavci> delavciFieldCreator;
	
	/**
	 * Kept as fields, unlike the other components, so the presenter can toggle them after layout
	 * without a lookup by property id.
	 */
	private Component approvedPlanField;
	private Component approvedActualField;
	private Component periodicField;
	/**
	 * Created in initLayout; the DELETE button is fetched from it by type when enabling or hiding
	 * it.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public WorkerTaskFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Delavci delavci, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout reads delavciFieldCreator, which would still be null if
		// the layout were built first.
		initFormsAndFieldCreators(delavci, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Delavci delavci, Map<String, ListDataSource<?>> dataSourceMap) {
		// The creator gets the same form and bean, so each component it creates is bound to this
		// delavci instance.
		delavciForm = getProxy().getWebUtilityManager().createFormForBean(Delavci.class, delavci);
		delavciFieldCreator = new FieldCreator<>(Delavci.class, delavciForm, dataSourceMap, getPresenterEventBus(),
				delavci, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is 2 columns by 13 rows, which the placement below fills exactly, rows 0 to 12.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 13, getProxy().getStyleGenerator());
		// An undefined size lets the grid grow to fit its fields instead of stretching to the
		// window.
		contentGrid.setSizeUndefined();
		
		Component idTipServisField = delavciFieldCreator.createComponentByPropertyID("idTipservis");
		Component datumField = delavciFieldCreator.createComponentByPropertyID("datum");
		Component sifraField = delavciFieldCreator.createComponentByPropertyID("sifra");
		// Full width makes the code field fill both columns it spans further down.
		sifraField.setWidth(100, Unit.PERCENTAGE);
		Component hourFromPlanned = delavciFieldCreator.createComponentByPropertyID("hourFromPlanned");
		Component hourToActualField = delavciFieldCreator.createComponentByPropertyID("hourToActual");
		Component hoursPlannedField = delavciFieldCreator.createComponentByPropertyID("hoursPlanned");
		Component workerCostPlannedField = delavciFieldCreator.createComponentByPropertyID("workerCostPlanned");
		approvedPlanField = delavciFieldCreator.createComponentByPropertyID("approvedPlan");
		Component dateApprovedPlanField = delavciFieldCreator.createComponentByPropertyID("dateApprovedPlan");
		Component userApprovedPlanField = delavciFieldCreator.createComponentByPropertyID("userApprovedPlan");
		Component steviloUrField = delavciFieldCreator.createComponentByPropertyID("steviloUr");
		Component workerCostField = delavciFieldCreator.createComponentByPropertyID("workerCost");
		Component workerSalesPriceField = delavciFieldCreator.createComponentByPropertyID("workerSalesPrice");
		approvedActualField = delavciFieldCreator.createComponentByPropertyID("approvedActual");
		Component dateApprovedActualField = delavciFieldCreator.createComponentByPropertyID("dateApprovedActual");
		Component userApprovedActualField = delavciFieldCreator.createComponentByPropertyID("userApprovedActual");
		periodicField = delavciFieldCreator.createComponentByPropertyID("periodic");
		Component frequencyField = delavciFieldCreator.createComponentByPropertyID("frequency");
		Component periodDateToField = delavciFieldCreator.createComponentByPropertyID("periodDateTo");
		Component komentarField = delavciFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Unit.PERCENTAGE);
		komentarField.setHeight(80, Unit.POINTS);
		Component sendNotificationField = delavciFieldCreator.createComponentByPropertyID("sendNotification");
		
		// A row cursor: each row++ sits on the last component of a row, so the next placement
		// starts a new row.
		int row = 0;
		contentGrid.addComponent(idTipServisField, 0, row);
		contentGrid.addComponent(datumField, 1, row++);
		// Arguments are read left to right, so this places sifra at columns 0 to 1 of rows 1 to 1,
		// then moves the cursor to 2.
		contentGrid.addComponent(sifraField, 0, row, 1, row++);
		contentGrid.addComponent(hourFromPlanned, 0, row);
		contentGrid.addComponent(hourToActualField, 1, row++);
		contentGrid.addComponent(hoursPlannedField, 0, row);
		contentGrid.addComponent(workerCostPlannedField, 1, row++);
		// approvedPlan takes row 4 alone, which leaves column 1 of that row empty; the same holds
		// for periodic on row 9.
		contentGrid.addComponent(approvedPlanField, 0, row++);
		contentGrid.addComponent(dateApprovedPlanField, 0, row);
		contentGrid.addComponent(userApprovedPlanField, 1, row++);
		contentGrid.addComponent(steviloUrField, 0, row);
		contentGrid.addComponent(workerCostField, 1, row++);
		contentGrid.addComponent(approvedActualField, 0, row);
		contentGrid.addComponent(workerSalesPriceField, 1, row++);
		contentGrid.addComponent(dateApprovedActualField, 0, row);
		contentGrid.addComponent(userApprovedActualField, 1, row++);
		contentGrid.addComponent(periodicField, 0, row++);
		contentGrid.addComponent(frequencyField, 0, row);
		contentGrid.addComponent(periodDateToField, 1, row++);
		contentGrid.addComponent(komentarField, 0, row, 1, row++);
		// There is no increment here because this is the last row, index 12.
		contentGrid.addComponent(sendNotificationField, 0, row);
		
		// Both approval components sit at the bottom-left of their cells, so they line up with the
		// lower edge of any field beside them.
		contentGrid.setComponentAlignment(approvedPlanField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(approvedActualField, Alignment.BOTTOM_LEFT);
		
		// The buttons are built with the presenter bus and the locale, in the order cancel,
		// delete, confirm.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		// The buttons are added after the grid, so they appear below it in the window's layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	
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
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setWorkerTaskTitle(String title) {
		// Each call appends a new label after whatever the layout already holds, so a second call
		// adds a second title rather than replacing the first.
		Label titleLabel = new Label(title);
		titleLabel.setWidth(275, Unit.POINTS);
		// HTML mode renders markup in the title instead of showing it as text.
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		getLayout().addComponent(titleLabel);
	}

	@Override
	public void setSifraFieldInputRequired() {
		// This marks the field bound to the property, looked up from the form, not the component
		// kept from the creator.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(delavciForm.getField("sifra"));
	}

	@Override
	public void setDatumFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(delavciForm.getField("datum"));
	}

	@Override
	public void setSteviloUrFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(delavciForm.getField("steviloUr"));
	}

	@Override
	public void setHoursPlannedInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(delavciForm.getField("hoursPlanned"));
	}
	
	/**
	 * getField returns null for an id that the form has not bound, so an unknown id fails here
	 * with a NullPointerException.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean value) {
		delavciForm.getField(id).setEnabled(value);
	}

	/**
	 * This toggles the stored component rather than the bound field.
	 */
	@Override
	public void setPeriodicFieldEnabled(boolean value) {
		periodicField.setEnabled(value);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean value) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(value);
	}

	@Override
	public void setFieldVisibleById(String id, boolean value) {
		delavciForm.getField(id).setVisible(value);
	}

	@Override
	public void setApprovedPlanFieldVisible(boolean value) {
		approvedPlanField.setVisible(value);
	}
	
	@Override
	public void setApprovedActualFieldVisible(boolean value) {
		approvedActualField.setVisible(value);
	}
	
	@Override
	public void setPeriodicFieldVisible(boolean value) {
		periodicField.setVisible(value);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean value) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(value);
	}
	
	/**
	 * The field is cast to BasicComboBox and the worker is chosen by its id value, not through
	 * setValue on the field.
	 */
	@Override
	public void setWorkerCodeFieldValue(String value) {
		((BasicComboBox) delavciForm.getField("sifra")).selectValueById(value);
	}

	/**
	 * The string is written straight into the text field, unlike the BigDecimal setters, which go
	 * through the field's converter.
	 */
	@Override
	public void setHourToActualFieldValue(String value) {
		((AbstractTextField) delavciForm.getField("hourToActual")).setValue(value);
	}
	
	/**
	 * setConvertedValue runs the field's converter, so the BigDecimal shows as formatted text
	 * rather than as toString output.
	 */
	@Override
	public void setWorkerCostPlannedFieldValue(BigDecimal value) {
		((AbstractTextField) delavciForm.getField("workerCostPlanned")).setConvertedValue(value);
	}
	
	@Override
	public void setWorkerCostFieldValue(BigDecimal value) {
		((AbstractTextField) delavciForm.getField("workerCost")).setConvertedValue(value);
	}
	
	@Override
	public void setWorkerSalesPriceFieldValue(BigDecimal value) {
		((AbstractTextField) delavciForm.getField("workerSalesPrice")).setConvertedValue(value);
	}
	
	/**
	 * The frequency combo is selected by its Integer id, in the same way the sifra combo is
	 * selected by a String id.
	 */
	@Override
	public void setFrequencyFieldValue(Integer value) {
		((BasicComboBox) delavciForm.getField("frequency")).selectValueById(value);
	}
	
	/**
	 * The LocalDate goes through the date field's converter rather than being set as the field's
	 * own value type.
	 */
	@Override
	public void setPeriodDateToFieldValue(LocalDate value) {
		((BasicDateField) delavciForm.getField("periodDateTo")).setConvertedValue(value);
	}

	/**
	 * This replaces the sifra combo's items with the given Nndelavc beans, whose ids are of type
	 * String.
	 */
	@Override
	public void updateWorkersSelection(List<Nndelavc> workers) {
		((BasicComboBox) delavciForm.getField("sifra")).updateBeanContainer(workers, Nndelavc.class, String.class);
	}
}
