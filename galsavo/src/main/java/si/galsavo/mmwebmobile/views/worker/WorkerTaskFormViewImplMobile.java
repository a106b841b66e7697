/*
 * Mobile edit form for one Delavci bean. init binds the bean to delavciForm, adds every field
 * component to one group in a fixed order, and places Cancel, Delete and Confirm buttons in the
 * right slot. The presenter then changes the form through setters keyed by property id: required
 * marks, enabled and visible state, and field values. All of these setters need init to have run
 * first. Each value setter casts the bound field to a concrete type, so the field creator must
 * produce that type for the property. Warnings, errors and questions are shown through the mobile
 * window manager together with the presenter bus.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.worker.WorkerTaskFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WorkerTaskFormViewImplMobile extends BaseViewNavigationImplMobile implements WorkerTaskFormView {

	/**
	 * Every field lookup by property id goes through this form. It is null until init.
	 */
	private BeanFieldGroup<Delavci> delavciForm;
	private FieldCreatorMobile<Delavci> delavciFieldCreator;
	
	/**
	 * Created in initLayout. The Delete button setters dereference it, so they fail if called
	 * before init.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public WorkerTaskFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Delavci delavci, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(delavci, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Delavci delavci, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built before the field creator, because the creator needs it to bind the
		// components it makes.
		delavciForm = getProxy().getWebUtilityManager().createFormForBean(Delavci.class, delavci);
		delavciFieldCreator = new FieldCreatorMobile<>(Delavci.class, delavciForm, dataSourceMap,
				getPresenterEventBus(), delavci, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component idTipServisField = delavciFieldCreator.createComponentByPropertyID("idTipservis");
		Component sifraField = delavciFieldCreator.createComponentByPropertyID("sifra");
		Component datumField = delavciFieldCreator.createComponentByPropertyID("datum");
		Component hourFromPlannedField = delavciFieldCreator.createComponentByPropertyID("hourFromPlanned");
		Component hourToActualField = delavciFieldCreator.createComponentByPropertyID("hourToActual");
		Component hoursPlannedField = delavciFieldCreator.createComponentByPropertyID("hoursPlanned");
		Component workerCostPlannedField = delavciFieldCreator.createComponentByPropertyID("workerCostPlanned");
		Component approvedPlanField = delavciFieldCreator.createComponentByPropertyID("approvedPlan");
		Component dateApprovedPlanField = delavciFieldCreator.createComponentByPropertyID("dateApprovedPlan");
		Component userApprovedPlanField = delavciFieldCreator.createComponentByPropertyID("userApprovedPlan");
		Component steviloUrField = delavciFieldCreator.createComponentByPropertyID("steviloUr");
		Component workerCostField = delavciFieldCreator.createComponentByPropertyID("workerCost");
		Component workerSalesPriceField = delavciFieldCreator.createComponentByPropertyID("workerSalesPrice");
		Component approvedActualField = delavciFieldCreator.createComponentByPropertyID("approvedActual");
		Component dateApprovedActualField = delavciFieldCreator.createComponentByPropertyID("dateApprovedActual");
		Component userApprovedActualField = delavciFieldCreator.createComponentByPropertyID("userApprovedActual");
		Component periodicField = delavciFieldCreator.createComponentByPropertyID("periodic");
		Component frequencyField = delavciFieldCreator.createComponentByPropertyID("frequency");
		Component periodDateToField = delavciFieldCreator.createComponentByPropertyID("periodDateTo");
		Component komentarField = delavciFieldCreator.createComponentByPropertyID("komentar");
		// The comment field gets a fixed 50-point height, while the other fields keep the size set
		// by the field creator.
		komentarField.setHeight(50, Unit.POINTS);
		Component sendNotificationField = delavciFieldCreator.createComponentByPropertyID("sendNotification");
		
		// The argument order is the on-screen order of the fields. A property created above but
		// left out here would be bound but not shown.
		contentGroup.addComponents(idTipServisField, sifraField, datumField, hourFromPlannedField, hourToActualField,
				hoursPlannedField, workerCostPlannedField, approvedPlanField, dateApprovedPlanField, userApprovedPlanField,
				steviloUrField, workerCostField, workerSalesPriceField, approvedActualField, 
				dateApprovedActualField, userApprovedActualField, periodicField, frequencyField, periodDateToField, 
				komentarField, sendNotificationField);
		// setWorkerTaskTitle adds to this same layout, so the title's position relative to this
		// group follows the order of the two calls.
		getLayout().addComponents(contentGroup);
		
		// DELETE must stay in this list, because setDeleteButtonEnabled and setDeleteButtonVisible
		// look the button up by that type.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings, errors and questions are given the presenter bus, but showNotification is not.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// senderId is passed along with the question, so the presenter can match the answer to the
		// question that was asked.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setWorkerTaskTitle(String title) {
		Label titleLabel = new Label(title);
		// HTML content mode means any markup in the title string is rendered, not shown as plain
		// text.
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		getLayout().addComponent(titleLabel);
	}

	@Override
	public void setSifraFieldInputRequired() {
		// The required mark is applied to the component bound to sifra, so sifra must have been
		// created in initLayout.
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

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// id must be a property id created in initLayout. setPeriodicFieldEnabled and the
		// visibility setters below go through these generic methods.
		delavciForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setPeriodicFieldEnabled(boolean enabled) {
		setFieldEnabledById("periodic", enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		delavciForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setApprovedPlanFieldVisible(boolean visible) {
		setFieldVisibleById("approvedPlan", visible);
	}

	@Override
	public void setApprovedActualFieldVisible(boolean visible) {
		setFieldVisibleById("approvedActual", visible);
	}

	@Override
	public void setPeriodicFieldVisible(boolean visible) {
		setFieldVisibleById("periodic", visible);
		
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * Selects the option whose id equals value rather than setting a raw value. The cast requires
	 * the sifra field to be a BasicNativeSelect.
	 */
	@Override
	public void setWorkerCodeFieldValue(String value) {
		((BasicNativeSelect)delavciForm.getField("sifra")).selectValueById(value);
	}

	/**
	 * Sets the presentation string directly, with no converter. This differs from the cost setters
	 * below, which pass a model value.
	 */
	@Override
	public void setHourToActualFieldValue(String value) {
		((AbstractTextField)delavciForm.getField("hourToActual")).setValue(value);		
	}

	/**
	 * setConvertedValue runs the BigDecimal through the field's converter to produce the displayed
	 * text. The same holds for the workerCost and workerSalesPrice setters.
	 */
	@Override
	public void setWorkerCostPlannedFieldValue(BigDecimal value) {
		((AbstractTextField)delavciForm.getField("workerCostPlanned")).setConvertedValue(value);
	}

	@Override
	public void setWorkerCostFieldValue(BigDecimal value) {
		((AbstractTextField)delavciForm.getField("workerCost")).setConvertedValue(value);
	}

	@Override
	public void setWorkerSalesPriceFieldValue(BigDecimal value) {
		((AbstractTextField)delavciForm.getField("workerSalesPrice")).setConvertedValue(value);		
	}

	/**
	 * frequency is chosen by Integer id, so value must match an id in the select's container.
	 */
	@Override
	public void setFrequencyFieldValue(Integer value) {
		((BasicNativeSelect)delavciForm.getField("frequency")).selectValueById(value);
	}
	
	/**
	 * The LocalDate is passed through the date field's converter to get its own value type.
	 */
	@Override
	public void setPeriodDateToFieldValue(LocalDate value) {
		((BasicDateField)delavciForm.getField("periodDateTo")).setConvertedValue(value);
	}

	/**
	 * Replaces the choices of the sifra select with workers. The container is typed Nndelavc with
	 * String ids, which matches the String id used by setWorkerCodeFieldValue.
	 */
	@Override
	public void updateWorkersSelection(List<Nndelavc> workers) {
		((BasicNativeSelect)delavciForm.getField("sifra")).updateBeanContainer(workers, 
				Nndelavc.class, String.class);
		
	}
}
