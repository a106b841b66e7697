/*
 * Vaadin view with a 4x4 grid of HTML buttons and a form field bound to NumberData.number1. init
 * must run before the other methods, because it creates numberForm, numberFieldCreator and
 * mainLayout. Each button posts a ButtonKeyboardClickedEvent carrying an Integer digit or a
 * "-"/"+" String to the presenter bus. The presenter updates the data and calls setFormDataSource
 * to rebind the form.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.NativeButton;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.ButtonKeyboardClickedEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class NumpadViewImpl extends BaseViewVerticalLayoutImpl implements NumpadView {
	
	/**
	 * Created in init. setFormDataSource, focusNumberField and selectAllTextInNumberField
	 * dereference it, so calling them before init throws a NullPointerException.
	 */
	private BeanFieldGroup<NumberData> numberForm;
	private FieldCreator<NumberData> numberFieldCreator;
	private GridLayout mainLayout;
	
	public NumpadViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false);
		setSizeFull();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NumberData numberData) {
		initFormsAndFieldCreators(numberData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NumberData numberData) {
		numberForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
		numberFieldCreator = new FieldCreator<>(NumberData.class, numberForm, null,
				getPresenterEventBus(), numberData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Four columns by four rows, each given expand ratio 1, so every cell shares the free
		// space equally.
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 4, getProxy().getStyleGenerator());
		mainLayout.setSizeFull();
		mainLayout.setColumnExpandRatio(0, 1f);
		mainLayout.setRowExpandRatio(0, 1f);
		mainLayout.setColumnExpandRatio(1, 1f);
		mainLayout.setRowExpandRatio(1, 1f);
		mainLayout.setColumnExpandRatio(2, 1f);
		mainLayout.setRowExpandRatio(2, 1f);
		mainLayout.setColumnExpandRatio(3, 1f);
		mainLayout.setRowExpandRatio(3, 1f);
		
		addComponent(mainLayout);
		addNumpadButtons();
	}
	
	private void addNumpadButtons() {
		int row = 0;
		// Rows are 7 8 9 "-", then 4 5 6 "+", then 1 2 3 with the fourth column empty. The last
		// row has 0 and the number field.
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(7), "7"), 0, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(8), "8"), 1, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(9), "9"), 2, row);
		mainLayout.addComponent(getKeyboardButton("-", "-"), 3, row);
		
		row++;
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(4), "4"), 0, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(5), "5"), 1, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(6), "6"), 2, row);
		mainLayout.addComponent(getKeyboardButton("+", "+"), 3, row);
		
		row++;
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(1), "1"), 0, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(2), "2"), 1, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(3), "3"), 2, row);
		
		row++;
		// Zero spans columns 0 to 1 of the last row, leaving column 2 empty and column 3 for the
		// number field.
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(0), "0"), 0, row, 1, row);
		
		// "number1" must match the NumberData property that the presenter sets and that the focus
		// and select methods look up.
		Component numberField = numberFieldCreator.createComponentByPropertyID("number1");
		numberField.setCaption(null);
		numberField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		mainLayout.addComponent(numberField, 3, row);
		mainLayout.setComponentAlignment(numberField, Alignment.BOTTOM_RIGHT);
	}
	
	private NativeButton getKeyboardButton(final Object value, String title) {
		// The title is wrapped in an h3 tag and rendered as HTML because HTML content is allowed
		// on the button.
		NativeButton keyboardButton = new NativeButton("<h3>" + title + "</h3>");
		keyboardButton.setHtmlContentAllowed(true);
        keyboardButton.setSizeFull();
        keyboardButton.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The value is captured as given. The presenter dispatches on its runtime type,
				// Integer for digits and String for signs.
				getPresenterEventBus().post(new ButtonKeyboardClickedEvent(value));
			}
		});
		return keyboardButton;
	}

	@Override
	public void setFormDataSource(NumberData numberData) {
		numberForm.setItemDataSource(numberData);
	}
	
	/**
	 * The cast assumes the form created the number1 field as an AbstractTextField.
	 */
	@Override
	public void focusNumberField() {
		((AbstractTextField)numberForm.getField("number1")).focus();
	}
	
	@Override
	public void selectAllTextInNumberField() {
		((AbstractTextField)numberForm.getField("number1")).selectAll();
	}
}
