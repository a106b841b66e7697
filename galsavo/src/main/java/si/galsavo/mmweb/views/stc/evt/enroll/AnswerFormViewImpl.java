/*
 * Window for one question answer. init binds the answer to a form and lays out its single answer
 * field above Cancel, Delete and Confirm buttons. Those buttons post on the presenter bus, where
 * AnswerFormPresenter handles them. Delete is disabled for an answer not yet stored.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AnswerFormViewImpl extends BaseViewWindowImpl implements AnswerFormView {

	private BeanFieldGroup<ScQuestionAnswer> form;
	private FieldCreator<ScQuestionAnswer> fieldCreator;
	private GridLayout mainLayout;

	public AnswerFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScQuestionAnswer answer) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScQuestionAnswer.class, answer);
		// No data source map is passed; the only field built from this creator is the free
		// "answer" field.
		fieldCreator = new FieldCreator<>(ScQuestionAnswer.class, form, null, getPresenterEventBus(), answer, getProxy().getFieldCreatorProxyData());
		initLayout(answer.isNew());
	}

	private void initLayout(boolean isNew) {
		// The size is left undefined so the window shrinks to fit the grid and the button row.
		getLayout().setSizeUndefined();
		
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		mainLayout.setSizeFull();

		mainLayout.addComponent(getComponentsLayout(), 0, 0);
				
		CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(mainLayout, commonButtons);
		// A new answer has nothing stored to delete, so the Delete button is enabled only for
		// existing answers.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
		getLayout().setComponentAlignment(commonButtons, Alignment.MIDDLE_RIGHT);
	}

	private Component getComponentsLayout() {
		Component answerField= fieldCreator.createComponentByPropertyID("answer", true);
		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setSpacing(true);
		vLayout.addComponent(answerField);
		return vLayout;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// The senderID travels with the dialog and returns in its DialogButtonClickedEvent.
		// AnswerFormPresenter matches it against DELETE_CONFIRMATION.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

}
