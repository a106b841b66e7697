/*
 * Vaadin window holding one bound text area and the common button row. init builds a
 * BeanFieldGroup over the presenter's TextInputData and a FieldCreator. It then places the "text"
 * field in a one-cell bordered grid, sized from the optional width and height. The later methods
 * use state that init leaves behind: focusTextField looks the field up in the form, and
 * setConfirmButtonVisible needs the stored button layout.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextArea;

import java.util.Objects;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SimpleTextFormViewImpl extends BaseViewWindowImpl implements SimpleTextFormView {

	private BeanFieldGroup<TextInputData> textInputDataForm;
	private FieldCreator<TextInputData> textInputDataFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public SimpleTextFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(TextInputData textInputData, String textCaption, Integer fieldHeight, Integer fieldWidth, boolean enabled) {
		initFormsAndFieldCreators(textInputData);
		initLayout(textCaption, fieldHeight, fieldWidth, enabled);
	}

	private void initFormsAndFieldCreators(TextInputData textInputData) {
		textInputDataForm = getProxy().getWebUtilityManager().createFormForBean(TextInputData.class, textInputData);
		textInputDataFieldCreator = new FieldCreator<TextInputData>(TextInputData.class, textInputDataForm, null, getPresenterEventBus(), textInputData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(String textCaption, Integer fieldHeight, Integer fieldWidth, boolean enabled) {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		// The cast assumes the FieldCreator builds a TextArea for the text property; any other
		// component type throws ClassCastException here.
		TextArea textField = (TextArea) textInputDataFieldCreator.createComponentByPropertyID("text");
		textField.setCaption(textCaption);
		textField.setEnabled(enabled);
		if(Objects.nonNull(fieldWidth)) {
			textField.setWidth(fieldWidth, Sizeable.Unit.POINTS);			
		}else {
			textField.setWidth(260f, Sizeable.Unit.POINTS);
		}
		if(Objects.nonNull(fieldHeight)) {
			textField.setHeight(fieldHeight, Sizeable.Unit.POINTS);
		}
		mainContentGrid.addComponent(textField, 0, 0);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()); 
		getLayout().addComponents(mainContentGrid, commonButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void focusTextField() {
		// Fetches the field from the form by the same "text" property id used to create it,
		// instead of keeping a reference.
		textInputDataForm.getField("text").focus();
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// Hides only the confirm button; cancel stays, so a disabled form can still be closed.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	@Override
	public void sendEventWithDelay(Object event, int delay) {
		// The event goes to the web utility manager together with the presenter bus, and the
		// presenter subscribes to DelayedEvent to react to it.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delay);
	}
}
