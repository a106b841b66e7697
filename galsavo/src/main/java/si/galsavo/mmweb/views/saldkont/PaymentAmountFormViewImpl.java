/*
 * Vaadin window for entering a payment amount. init binds the shared NumberData to a
 * BeanFieldGroup and builds a FieldCreator over it. It then stacks a description label, the
 * "number1" amount field, a spacer and a total label. One of two button sets is added afterwards
 * at the presenter's request. Buttons, delayed events and the field creator all use the presenter
 * event bus, which links the window to its presenter.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PaymentAmountFormViewImpl extends BaseViewWindowImpl implements PaymentAmountFormView{

	/**
	 * Stays null until init runs, so focusAmountFieldAndSelectAllText may only be called after
	 * init.
	 */
	private BeanFieldGroup<NumberData> numberDataForm;
	private FieldCreator<NumberData> numberDataFieldCreator;
	
	/**
	 * Both labels are created in initLayout, so their setters fail if called before init.
	 */
	private Label paymentDescriptionLabel;
	private Label totalAmountLabel;
	
	public PaymentAmountFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NumberData numberData, @SuppressWarnings("rawtypes") Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the layout, because initLayout asks the field creator for the
		// amount field bound through it.
		initFormsAndFieldCreators(numberData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NumberData numberData,
			@SuppressWarnings("rawtypes") Map<String, ListDataSource<?>> dataSourceMap) {
		// The presenter passes a null dataSourceMap here, since the amount field needs no list of
		// choices.
		numberDataForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
		numberDataFieldCreator = new FieldCreator<>(NumberData.class, numberDataForm, dataSourceMap, 
				getPresenterEventBus(), numberData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		paymentDescriptionLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(paymentDescriptionLabel, CommonStyleType.FONT_SIZE_X_LARGE);
		getLayout().addComponent(paymentDescriptionLabel);
		
		// The cast assumes the field creator builds a TextField for number1; any other component
		// type would throw a ClassCastException here.
		TextField amountField = (TextField) numberDataFieldCreator.createComponentByPropertyID("number1");
		amountField.setCaption(getProxy().getTranslation("AMOUNT_NS"));
		amountField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(amountField);
		getLayout().addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(5));
		
		totalAmountLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(totalAmountLabel, CommonStyleType.FONT_SIZE_X_LARGE);
		getLayout().addComponent(totalAmountLabel);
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
	public void closeView() {
		close();
	}
	
	@Override
	public void addTouchDeviceButtons() {
		// Appends below the total label, so it must be called after init and only once, or a
		// second button row is added.
		getLayout().addComponent(createTouchButtonsLayout());
	}
	
	/**
	 * Two buttons of 100 by 70 points each are placed side by side and pushed to the bottom-right
	 * corner of a full-size wrapper.
	 */
	private HorizontalLayout createTouchButtonsLayout() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		
		navigationButtons.addComponents(cancelButton, confirmButton);
		
		HorizontalLayout wrapperLayout = new HorizontalLayout();
		wrapperLayout.setSizeFull();
		wrapperLayout.addComponent(navigationButtons);
		wrapperLayout.setComponentAlignment(navigationButtons, Alignment.BOTTOM_RIGHT);
		
		return wrapperLayout;
	}
	
	@Override
	public void addNormalButtons() {
		getLayout().addComponent(createNormalButtonsLayout());
	}
	
	private HorizontalLayout createNormalButtonsLayout() {
		return new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
	}
	
	@Override
	public void sendEventWithDelay(final Object event, int delay) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delay);
	}
	
	@Override
	public void focusAmountFieldAndSelectAllText() {
		// Looks the field up by the same "number1" property id used in initLayout; the cast to
		// TextField is needed because selectAll is not on the generic field type.
		numberDataForm.getField("number1").focus();
		((TextField) numberDataForm.getField("number1")).selectAll();
	}
	
	@Override
	public void setPaymentDescriptionLabel(String value) {
		paymentDescriptionLabel.setValue(value);
	}
	
	@Override
	public void setTotalAmountLabelValue(String value) {
		totalAmountLabel.setValue(value);
	}
}
