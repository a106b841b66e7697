/*
 * Shows a cash-return window with one amount field bound to a NumberData bean and two large-font
 * labels the presenter fills in. The presenter calls init first. Each edit of the amount field is
 * posted to the presenter event bus as a TextValueChangeEvent under the property id "number1". The
 * presenter reacts through the setters, focus call and message methods here. A touch or a standard
 * button row is appended separately, after init, so it lands below the labels.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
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
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CashReturnViewImpl extends BaseViewWindowImpl implements CashReturnView {

	private BeanFieldGroup<NumberData> numberDataForm;
	private FieldCreator<NumberData> numberDataFieldCreator;

	private Label totalAmountLabel;
	private Label returnAmountLabel;

	public CashReturnViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NumberData numberData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because the layout asks the
		// field creator for the amount component.
		initFormsAndFieldCreators(numberData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NumberData numberData, Map<String, ListDataSource<?>> dataSourceMap) {
		numberDataForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
		numberDataFieldCreator = new FieldCreator<NumberData>(NumberData.class, numberDataForm, dataSourceMap, getPresenterEventBus(), numberData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// "number1" must match the id posted by the text-change listener and the id looked up in
		// focusAmountFieldAndSelectAllText. The cast relies on the field creator producing a
		// TextField for this property.
		TextField amountField = (TextField) numberDataFieldCreator.createComponentByPropertyID("number1");
		amountField.setCaption(getProxy().getTranslation("AMOUNT_NS"));
		amountField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Text-change events fire after a 30 ms timeout, so the presenter sees the typed text
		// almost live, before the field value is committed.
		amountField.setTextChangeTimeout(30);
		amountField.addTextChangeListener(amountFieldTextChangeListener);
		getLayout().addComponent(amountField);

		// Both labels start empty; their text comes only from setTotalAmountLabel and
		// setReturnAmountLabel.
		totalAmountLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(totalAmountLabel, CommonStyleType.FONT_SIZE_X_LARGE);
		getLayout().addComponent(totalAmountLabel);

		returnAmountLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(returnAmountLabel, CommonStyleType.FONT_SIZE_X_LARGE);
		getLayout().addComponent(returnAmountLabel);
	}

	/**
	 * As an instance field initializer, this listener is built during construction, so it already
	 * exists when initLayout registers it.
	 */
	private FieldEvents.TextChangeListener amountFieldTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Sends the raw typed string, not the converted bean value, so the presenter must
			// parse it and handle empty or non-numeric text.
			getPresenterEventBus().post(new TextValueChangeEvent("number1", event.getText()));
		}
	};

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
		// Appended to the same vertical layout after the labels, so it must be called after init
		// to appear beneath them.
		getLayout().addComponent(createTouchButtonsLayout());
	}

	private HorizontalLayout createTouchButtonsLayout() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		// Both buttons share a fixed 100 by 70 point size.
		cancelButton.setWidth(100f, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70f, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100f, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70f, Sizeable.Unit.POINTS);
		navigationButtons.addComponents(new Component[] { cancelButton, confirmButton });

		HorizontalLayout wrapperLayout = new HorizontalLayout();
		wrapperLayout.setSizeFull();
		wrapperLayout.addComponent(navigationButtons);
		wrapperLayout.setComponentAlignment(navigationButtons, Alignment.BOTTOM_RIGHT);

		return navigationButtons;
	}

	@Override
	public void addNormalButtons() {
		getLayout().addComponent(createNormalButtonsLayout());
	}

	private HorizontalLayout createNormalButtonsLayout() {
		// Uses the proxy locale for its captions instead of the translation keys used by the touch
		// buttons.
		return new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public void focusAmountFieldAndSelectAllText() {
		// Focus comes before selecting all, so the field's whole text is highlighted and the next
		// keystroke replaces the old amount.
		numberDataForm.getField("number1").focus();
		((TextField) numberDataForm.getField("number1")).selectAll();
	}

	@Override
	public void setTotalAmountLabel(String value) {
		// Works only after init has created the label; calling it earlier hits a null field.
		totalAmountLabel.setValue(value);
	}

	@Override
	public void setReturnAmountLabel(String value) {
		returnAmountLabel.setValue(value);
	}

}
