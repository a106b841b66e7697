/*
 * Builds a touch popover that edits one text value of a TextInputData bean. init must run first:
 * it binds a form to the given bean, has the field creator build the "text" field from that form,
 * then stacks the field above a full-width confirm button. focusTextField and
 * setConfirmButtonVisible use the form and button that init stores, so they need init to have run.
 * Captions, warnings and closing go to the navigation view, the proxy's window manager and the
 * base popover.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Objects;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.SimpleTextFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover for a single text value bound to TextInputData.text, with a confirm button that can be
 * hidden.
 */
public class SimpleTextFormViewImplMobile extends BaseViewPopoverImplMobile implements SimpleTextFormView {

	/**
	 * Set once in init and shared with the field creator, so the field it builds and the field
	 * focusTextField looks up come from the same form.
	 */
	private BeanFieldGroup<TextInputData> textInputDataForm;
	private FieldCreatorMobile<TextInputData> textInputDataFieldCreator;
	
	private ConfirmButton confirmButton;
	
	public SimpleTextFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		super(presenterEventBus, proxyMobileViewData, true, Const.POPOVER_WIDTH);
	}
	
	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}

	@Override
	public void init(TextInputData textInputData, String textCaption, Integer fieldHeight, Integer fieldWidth,
			boolean isEnabled) {
		// Order matters: initLayout asks the field creator for the "text" component, and the
		// creator only exists after initFormsAndFieldCreators.
		initFormsAndFieldCreators(textInputData);
		initLayout(textCaption, fieldHeight, fieldWidth, isEnabled);
	}
	
	private void initFormsAndFieldCreators(TextInputData textInputData) {
		textInputDataForm = getProxy().getWebUtilityManager().createFormForBean(TextInputData.class, textInputData);
		// Gets the same form and bean as textInputDataForm, so edits in the built field land in
		// textInputData.
		textInputDataFieldCreator = new FieldCreatorMobile<TextInputData>(TextInputData.class, textInputDataForm, null,
				getPresenterEventBus(), textInputData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * fieldWidth is accepted but not applied; fieldHeight is applied only when non-null, otherwise
	 * the default height stays.
	 */
	private void initLayout(String textCaption, Integer fieldHeight, Integer fieldWidth, boolean isEnabled) {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component textField = textInputDataFieldCreator.createComponentByPropertyID("text");
		// isEnabled affects only the text field; the confirm button stays enabled either way.
		textField.setEnabled(isEnabled);
		textField.setCaption(textCaption);
		if (Objects.nonNull(fieldHeight)) {
			// Height is in points, e.g. 150 gives a 150pt field.
			textField.setHeight(fieldHeight, Unit.POINTS);
		}
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		
		contentGroup.addComponents(textField, confirmButton);
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		// The warning goes through the proxy's window manager, which is also handed the presenter
		// bus.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void focusTextField() {
		// Needs init to have run, since the form and its "text" field are created there.
		textInputDataForm.getField("text").focus();
	}

	@Override
	public void setConfirmButtonVisible(boolean isVisible) {
		// Needs init to have run, since confirmButton is only created in initLayout.
		confirmButton.setVisible(isVisible);
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
	}
	
}
