/*
 * Builds the edit window for one question: init binds a field group to the given ScQuestion,
 * creates its fields through FieldCreator and lays them out above Cancel, Delete and Confirm
 * buttons. Button clicks go out as events on the presenter event bus. The presenter then drives
 * the window through updateUI, setAnswersButtonVisible and setTextAttributesVisible. These setters
 * use fields that are only assigned in init, so init must run first.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QuestionFormViewImpl extends BaseViewWindowImpl implements QuestionFormView {

	/**
	 * Field group bound to the question given to init; FieldCreator builds every field of this
	 * window from it.
	 */
	private BeanFieldGroup<ScQuestion> form;
	private FieldCreator<ScQuestion> fieldCreator;
	
	private GridLayout mainLayout;
	private CommonButtonsLayout commonButtons;
	
	/**
	 * Kept so updateUI can change whether the type is editable; null until init.
	 */
	private Component questionTypeCombo;
	private Button answersBtn;
	
	/**
	 * The free-text and auto-answer fields are kept so setTextAttributesVisible can show or hide
	 * them together.
	 */
	private Component isFreeTextField;
	private Component answerField;
	
	public QuestionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ScQuestion question, Map<String, ListDataSource<?>> dataSourceMap) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScQuestion.class, question);
		fieldCreator = new FieldCreator<>(ScQuestion.class, form, dataSourceMap, getPresenterEventBus(), question,
				getProxy().getFieldCreatorProxyData());
		// A null id marks a question that has not been stored, which decides what is editable in
		// the layout.
		initLayout(question.getId());
	}
	
	private void initLayout(Long id) {
		getLayout().setSizeUndefined();
		
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		mainLayout.setSizeFull();
		mainLayout.addComponent(getComponentsLayout(id), 0, 0);
		
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL,
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(mainLayout, commonButtons);
		
		// Delete needs a stored question: an id of 5 enables it, while a null id leaves it
		// disabled.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(id != null);
		getLayout().setComponentAlignment(commonButtons, Alignment.MIDDLE_RIGHT);
	}

	private Component getComponentsLayout(Long id) {
		// The second argument is true only for a new question (null id), the same condition
		// updateUI later uses for the combo's enabled state.
		questionTypeCombo = fieldCreator.createComponentByPropertyID("scQuestionType", id == null);	

		Component nameField = fieldCreator.createComponentByPropertyID("name", true);
		Component questionField = fieldCreator.createComponentByPropertyID("question", true);
		Component questionHeaderField = fieldCreator.createComponentByPropertyID("questionHeader", true);
		Component questionFooterField = fieldCreator.createComponentByPropertyID("questionFooter", true);
		
		isFreeTextField = fieldCreator.createComponentByPropertyID("freeText", true);
		answerField = fieldCreator.createComponentByPropertyID("autoAnswer", true);
		
		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setSpacing(true);
		
		HorizontalLayout hl = new HorizontalLayout();
		hl.setSpacing(true);
		hl.addComponent(questionTypeCombo);
		// The button is kept in a field so setAnswersButtonVisible can reach it. The listener
		// field is already set here because field initializers run during construction.
		hl.addComponent(answersBtn = new Button(getProxy().getTranslation("STC_QUESTION_ANSWERS")));
		answersBtn.addClickListener(answersBtnClickListener);
		vLayout.addComponent(hl);
		// Alignment is set after the button is added, since a Vaadin layout only aligns components
		// it already contains.
		hl.setComponentAlignment(answersBtn, Alignment.BOTTOM_LEFT);
		vLayout.addComponent(nameField);
		vLayout.addComponent(questionField);
		vLayout.addComponent(questionHeaderField);
		vLayout.addComponent(questionFooterField);
		vLayout.addComponent(isFreeTextField);
		vLayout.addComponent(answerField);
		
		return vLayout;
	}
	
	/**
	 * Only announces the request on the presenter bus; the answers window itself is opened through
	 * showAnswersFormView.
	 */
	private Button.ClickListener answersBtnClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new STCEvents.QuestionAnswersShowEvent());
		}
	};

	@Override
	public void closeView() {
		this.close();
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
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	/**
	 * The combo is editable and Delete is disabled exactly when isNew is true, matching the id
	 * checks made in initLayout.
	 */
	@Override
	public void updateUI(boolean isNew) {
		questionTypeCombo.setEnabled(isNew);
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
	}
	
	@Override
	public void setAnswersButtonVisible(boolean visible) {
		answersBtn.setVisible(visible);
	}

	/**
	 * Opens the answers window for the question on this window's presenter bus and returns that
	 * window's presenter to the caller.
	 */
	@Override
	public AnswersPresenter showAnswersFormView(ScQuestion question) {
		return getProxy().getViewShower().showSTCAnswersFormView(getPresenterEventBus(), question);
	}
	
	@Override
	public void setTextAttributesVisible(boolean visible) {
		isFreeTextField.setVisible(visible);
		answerField.setVisible(visible);
	}
}
