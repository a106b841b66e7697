/*
 * Renders the parameter value prompt as a single bordered cell above the shared cancel and confirm
 * buttons. The cell holds one text field bound to the shortText property of the given
 * TextInputData, with the parameter name as its caption. The presenter's TextInputData instance is
 * the bean bound here. focusTextField and setConfirmButtonVisible look up objects created in init,
 * so they rely on init having run.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QueryParameterInsertFormViewImpl extends BaseViewWindowImpl implements QueryParameterInsertFormView {

	private BeanFieldGroup<TextInputData> textInputDataForm;
	private FieldCreator<TextInputData> textInputDataFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public QueryParameterInsertFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(TextInputData textInputData, String textCaption) {
		initFormsAndFieldCreators(textInputData);
		initLayout(textCaption);
	}

	private void initFormsAndFieldCreators(TextInputData textInputData) {
		textInputDataForm = getProxy().getWebUtilityManager().createFormForBean(TextInputData.class, textInputData);
		// No data source map is passed, as the form has no selection fields.
		textInputDataFieldCreator = new FieldCreator<>(TextInputData.class, textInputDataForm, null, 
				getPresenterEventBus(), textInputData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(String textCaption) {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());

		Component textField = textInputDataFieldCreator.createComponentByPropertyID("shortText"); 
		// The caption is replaced by the parameter name so the user sees which value is asked for.
		textField.setCaption(textCaption);
		mainContentGrid.addComponent(textField, 0, 0);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(new Component[]{mainContentGrid, commonButtonsLayout});
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void focusTextField() {
		textInputDataForm.getField("shortText").focus();
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The delayed event is posted on the presenter bus, where the presenter handles
		// DelayedEvent by focusing the field.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

}
