/*
 * Vaadin window that shows one bound number input above a row of cancel and confirm buttons. init
 * first builds a BeanFieldGroup over the presenter's NumberData and a FieldCreator on top of it.
 * It then lays out a one-cell bordered grid holding the "number1" field, followed by a
 * CommonButtonsLayout wired to the presenter event bus. addTouchDeviceButtons later swaps that
 * button row for larger ones, so it depends on init having stored commonButtonsLayout.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SimpleNumberFormViewImpl extends BaseViewWindowImpl implements SimpleNumberFormView {

	private BeanFieldGroup<NumberData> numberDataForm;
	private FieldCreator<NumberData> numberDataFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public SimpleNumberFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NumberData numberData, String inputCaption) {
		initFormsAndFieldCreators(numberData);
		initLayout(inputCaption);
	}

	private void initFormsAndFieldCreators(NumberData numberData) {
		// The form must exist before the FieldCreator, which receives it so that the fields it
		// creates are bound to the same bean.
		numberDataForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
		numberDataFieldCreator = new FieldCreator<NumberData>(NumberData.class, numberDataForm, null, getPresenterEventBus(), numberData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(String inputCaption) {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		// number1 is the property the presenter reads on confirm, so the two names must stay in
		// step.
		Component numberField = numberDataFieldCreator.createComponentByPropertyID("number1");
		numberField.setCaption(inputCaption);
		mainContentGrid.addComponent(numberField, 0, 0);

		// Kept in a field so addTouchDeviceButtons can find and replace it; both button rows
		// receive the presenter event bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(mainContentGrid, commonButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addTouchDeviceButtons() {
		// Larger fixed-size buttons for touch screens take the place of the common ones.
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		HorizontalLayout touchButtonsLayout = new HorizontalLayout(cancelButton, confirmButton);
		touchButtonsLayout.setSpacing(true);
		// replaceComponent puts the touch row in the common row's slot below the grid; if init had
		// not run, commonButtonsLayout would still be null here.
		getLayout().replaceComponent(commonButtonsLayout, touchButtonsLayout);
		getLayout().setComponentAlignment(touchButtonsLayout, Alignment.BOTTOM_RIGHT);
	}
}
