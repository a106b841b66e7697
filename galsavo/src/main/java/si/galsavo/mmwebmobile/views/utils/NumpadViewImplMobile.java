/*
 * Builds a mobile numeric keypad: a row of ten digit buttons above a single text field bound to
 * the number1 property of a NumberData bean. The constructor only stores the event bus and proxy.
 * The presenter must call init first, which creates the bean form and field creator and then the
 * layout. setFormDataSource, focusNumberField and selectAllTextInNumberField all read numberForm,
 * so they depend on init having run. The buttons never write into the field; each one only posts a
 * ButtonKeyboardClickedEvent on the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.NumpadView;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webcommon.events.base.ButtonKeyboardClickedEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class NumpadViewImplMobile extends BaseViewCssLayoutImplMobile implements NumpadView {

	/**
	 * Null until init runs, so every method that reads the form depends on init being called
	 * first.
	 */
	private BeanFieldGroup<NumberData> numberForm;
	private FieldCreator<NumberData> numberFieldCreator;
	
	private VerticalLayout mainLayout;
	
	public NumpadViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(NumberData numberData) {
		// The forms must exist before initLayout, because addNumberField asks numberFieldCreator
		// for its component.
		initFormsAndFieldCreators(numberData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NumberData numberData) {
		numberForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
        numberFieldCreator = new FieldCreator<NumberData>(NumberData.class, numberForm, null, getPresenterEventBus(), numberData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		mainLayout = new VerticalLayout();
		mainLayout.setSpacing(true);
		addComponent(mainLayout);
		
		// The buttons are added before the field, so the digit row sits above the number field in
		// mainLayout.
		addNumpadButtons();
		addNumberField();
		
	}
	
	private void addNumpadButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setWidth(100, Unit.PERCENTAGE);
		buttonsLayout.setSpacing(true);
		mainLayout.addComponent(buttonsLayout);
		
		// The digits run from 0 to 9, left to right, in one full-width row; each button's value is
		// the Integer digit and its title is the same digit as text.
		buttonsLayout.addComponent(getKeyboardButton(0, "0"));
		buttonsLayout.addComponent(getKeyboardButton(1, "1"));
		buttonsLayout.addComponent(getKeyboardButton(2, "2"));
		buttonsLayout.addComponent(getKeyboardButton(3, "3"));
		buttonsLayout.addComponent(getKeyboardButton(4, "4"));
		buttonsLayout.addComponent(getKeyboardButton(5, "5"));
		buttonsLayout.addComponent(getKeyboardButton(6, "6"));
		buttonsLayout.addComponent(getKeyboardButton(7, "7"));
		buttonsLayout.addComponent(getKeyboardButton(8, "8"));
		buttonsLayout.addComponent(getKeyboardButton(9, "9"));
		
	}
	
	private NativeButton getKeyboardButton(Object value, String title) {
		NativeButton keyboardButton = new NativeButton(title);
		keyboardButton.setWidth(100, Unit.PERCENTAGE);
		keyboardButton.setHeight(30, Unit.POINTS);
		keyboardButton.addClickListener(new Button.ClickListener() {
			
			@Override
			public void buttonClick(Button.ClickEvent event) {
				// value is captured from getKeyboardButton's parameter, so pressing the button
				// titled 7 posts an event carrying Integer 7.
				getPresenterEventBus().post(new ButtonKeyboardClickedEvent(value));
			}
		});
		return keyboardButton;
	}

	private void addNumberField() {
		Component numberField = numberFieldCreator.createComponentByPropertyID("number1");
		// Removes any caption on the field, so it shows without a label under the buttons.
		numberField.setCaption(null);
		numberField.setWidth(100, Unit.PERCENTAGE);
		mainLayout.addComponent(numberField);
	}
	
	@Override
	public void setFormDataSource(NumberData numberData) {
		numberForm.setItemDataSource(numberData);
	}

	@Override
	public void focusNumberField() {
		((AbstractTextField) numberForm.getField("number1")).focus();
	}
	
	@Override
	public void selectAllTextInNumberField() {
		((AbstractTextField) numberForm.getField("number1")).selectAll();
	}
	
}
