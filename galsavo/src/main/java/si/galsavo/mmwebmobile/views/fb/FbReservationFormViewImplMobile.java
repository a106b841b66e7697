/*
 * A mobile edit form for one FbReservation: dates, hours, table, owner, persons, status and
 * comment fields bound to the bean, plus buttons for owner search, the reservation's orders and a
 * report. Cancel, delete and confirm buttons go into the navigation bar's right slot in the
 * constructor, before init builds the form. The presenter drives the view through id-based setters
 * on the form, and through show... methods that hand over to the mobile view shower and window
 * manager, passing along this view's presenter bus.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.fb.FbOrderManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationFormView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FbReservationFormViewImplMobile extends BaseViewNavigationImplMobile implements FbReservationFormView {

	/**
	 * Set by init; every id-based setter reads fields from it, so none of them works before init.
	 */
	private BeanFieldGroup<FbReservation> fbReservationForm;
	private FieldCreatorMobile<FbReservation> fbReservationFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	private NormalButton ownerSearchButton;
	private NormalButton ordersButton;
	private NormalButton reportButton;

	public FbReservationFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);

		// Built in the constructor, so the delete button setters work even before init, unlike the
		// owner, orders and report buttons, which exist only after createFormLayout.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(),
				getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);

		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbReservation fbReservation, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbReservation, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(FbReservation fbReservation, Map<String, ListDataSource<?>> dataSourceMap) {
		fbReservationForm = getProxy().getWebUtilityManager().createFormForBean(FbReservation.class, fbReservation);
		fbReservationFieldCreator = new FieldCreatorMobile<>(FbReservation.class, fbReservationForm, dataSourceMap,
				getPresenterEventBus(), fbReservation, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The form group goes into the base view's layout; the common buttons stay in the
		// navigation bar.
		getLayout().addComponent(createFormLayout());
	}

	private VerticalComponentGroup createFormLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component dateFromField = fbReservationFieldCreator.createComponentByPropertyID("dateFrom");
		Component numberOfHoursField = fbReservationFieldCreator.createComponentByPropertyID("numberOfHours");
		Component dateToField = fbReservationFieldCreator.createComponentByPropertyID("dateTo");
		Component idFbTableField = fbReservationFieldCreator.createComponentByPropertyID("idFbTable");
		Component ownerField = fbReservationFieldCreator.createComponentByPropertyID("owner");
		Component numberOfPersonsField = fbReservationFieldCreator.createComponentByPropertyID("numberOfPersons");
		Component idStatusField = fbReservationFieldCreator.createComponentByPropertyID("idStatus");
		Component commentField = fbReservationFieldCreator.createComponentByPropertyID("comment");
		// The comment field is given a fixed height of 50 points.
		commentField.setHeight(50, Unit.POINTS);

		// Each extra button gets a translated caption, the presenter bus and the event object it
		// is paired with.
		ownerSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_OWNER"), new OwnerEvents.ShowOwnerViewEvent());
		ownerSearchButton.setWidth(100, Unit.PERCENTAGE);

		ordersButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ORDER_NP"), new FbEvents.ShowFbOrderManagerViewEvent());
		ordersButton.setWidth(100, Unit.PERCENTAGE);

		reportButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NS"), new FbEvents.CreateFbReservationReportEvent());
		reportButton.setWidth(100, Unit.PERCENTAGE);

		// This order is the on-screen order, so the owner search button sits directly under the
		// owner field.
		contentGroup.addComponents(dateFromField, numberOfHoursField, dateToField, idFbTableField, ownerField, ownerSearchButton, numberOfPersonsField,
				idStatusField, commentField, ordersButton, reportButton);
		return contentGroup;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings, errors and questions are given the presenter bus, unlike plain notifications
		// in showNotification; showQuestion also passes senderId along.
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
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// Required marking goes through the web utility manager rather than being set on the field
		// directly.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbReservationForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbReservationForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setOrdersButtonEnabled(boolean enabled) {
		ordersButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// The delete button is found by type in the common layout, where it exists because it was
		// created with DELETE.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbReservationForm.getField(id).setVisible(visible);
	}

	@Override
	public void setOrdersButtonVisible(boolean visible) {
		ordersButton.setVisible(visible);
	}

	@Override
	public void setReportButtonVisible(boolean visible) {
		reportButton.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) fbReservationForm.getField(id)).setValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) fbReservationForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * The value goes through the DateField's converter, so the caller may pass the model type
	 * rather than the field's own date type.
	 */
	@Override
	public void setDateFieldConvertedValueById(String id, Object value) {
		((DateField) fbReservationForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
													  boolean closeViewAfterOwnerInsert) {
		// closeViewAfterOwnerInsert is forwarded, the remaining three arguments are fixed at
		// false, null and null, and the new owner presenter goes back to the caller.
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData,
				closeViewAfterOwnerInsert, false, null, null);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public FbOrderManagerPresenter showFbOrderManagerView(VFbOrder fbOrderFilterData) {
		// The order manager gets the filter bean and this presenter bus, and its presenter is
		// returned to the caller.
		return getProxy().getViewShowerMobile().showFbOrderManagerView(getPresenterEventBus(), fbOrderFilterData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

}
