/*
 * Renders an application form questionnaire that its presenter builds up on mobile. init rejects a
 * form that reports isNew() and otherwise adds the default buttons layout. The presenter then
 * calls setHeader, addSection, addQuestion and setFooter, and each call appends to the layout, so
 * call order is display order. addQuestion chooses a text area, text field or option group by
 * question type and returns it as the AnswerProvider through which answers are read. The button
 * methods reach the confirm and cancel buttons of the layout by type.
 */
package si.galsavo.mmwebmobile.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.interfaces.AnswerProvider;
import si.galsavo.webcommon.uiutils.form.AnswerOptionGroup;
import si.galsavo.webcommon.uiutils.form.AnswerTextArea;
import si.galsavo.webcommon.uiutils.form.AnswerTextField;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;

public class StcApplicationFormViewImplMobile extends BaseViewNavigationImplMobile implements StcApplicationFormView {

	/**
	 * Set only by initLayout. The button visibility and shortcut methods rely on init having
	 * completed.
	 */
	private CommonButtonsLayoutMobile commonButtons;
	
	public StcApplicationFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScAppForm appForm) {
		// A form reporting isNew() is rejected before any layout is built, which leaves
		// commonButtons null.
		if (appForm.isNew()) {
			throw new IllegalArgumentException();
		}
		initLayout();
	}
	
	private void initLayout() {
		// No CommonButtonType is given here, unlike the portal view's APPFORM. Confirm and cancel
		// are looked up by type later.
		commonButtons = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtons);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(),
				DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void setHeader(String header) {
		getLayout().addComponent(getFormattedLabel(header, "h2"));
	}

	@Override
	public void setFooter(String footer) {
		getLayout().addComponent(getFormattedLabel(footer, "h2"));
	}

	@Override
	public void addSection(String section) {
		getLayout().addComponent(getFormattedLabel(section, "h3"));
	}
	
	/**
	 * Wraps the text in the tag and renders it as HTML, for example "Intro" with "h2" becomes
	 * "<h2>Intro</h2>".
	 */
	private Component getFormattedLabel(String section, String tag) {
		Label label = new Label(new StringBuilder("<").append(tag).append(">").append(section)
				.append("</").append(tag).append(">").toString());
		label.setContentMode(ContentMode.HTML);
		return label;
	}

	@Override
	public AnswerProvider addQuestion(ScQuestion question, List<ScQuestionAnswer> answers) {
		// An empty label as spacer. On screen each question then shows its optional header, the
		// bold question text, the answer component and an optional footer.
		getLayout().addComponent(new Label());
		if (question.hasHeader()) {
			getLayout().addComponent(new Label(question.getQuestionHeader()));
		}
		// The answer component is built before the question label is added, but it is placed after
		// it.
		Component answerComponent = getComponentForQuestionType(question, answers);
		getLayout().addComponent(getFormattedLabel(question.getQuestion(), "strong"));
		getLayout().addComponent(answerComponent);		
		if (question.hasFooter()) {
			getLayout().addComponent(new Label(question.getQuestionFooter()));
		}
		// The cast relies on every component returned by getComponentForQuestionType being an
		// AnswerProvider.
		return (AnswerProvider) answerComponent;
	}
	
	private Component getComponentForQuestionType(ScQuestion question, List<ScQuestionAnswer> answers) {
		// Any question type other than Text, RadioList or CheckList ends in
		// IllegalArgumentException.
		switch (question.getScQuestionType().getType()) {
		case Text:
			return getTextField(question, answers);
		case RadioList:
			return getRadioList(question, answers);
		case CheckList:
			return getCheckList(question, answers);
		default:
			throw new IllegalArgumentException();
		}
	}
	
	private Component getTextField(ScQuestion question, List<ScQuestionAnswer> answers) {
		AbstractTextField result;
		// Free-text questions get a multi-line area, all others a single-line field. A non-null
		// autoAnswer prefills the value.
		if (question.isFreeText()) {
			result = new AnswerTextArea();
		}
		else {
			result = new AnswerTextField();
		}
		result.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		if (question.getAutoAnswer() != null) {
			result.setValue(question.getAutoAnswer());
		}		
		
		return result;
	}
	
	private Component getRadioList(ScQuestion question, List<ScQuestionAnswer> answers) {
		return getAnswerOptionGroup(answers, false);
	}
	
	private Component getCheckList(ScQuestion question, List<ScQuestionAnswer> answers) {
		return getAnswerOptionGroup(answers, true);
	}
	
	private AnswerOptionGroup getAnswerOptionGroup(List<ScQuestionAnswer> answers, boolean multiSelect) {
		// The multiSelect flag is true for CheckList and false for RadioList, and the comma is
		// passed as the group's separator. Each option is the answer text, in list order.
		AnswerOptionGroup answerOptionGroup = new AnswerOptionGroup(multiSelect, ",");
		for (ScQuestionAnswer answer : answers) {
			answerOptionGroup.addItem(answer.getAnswer());
		}
		return answerOptionGroup;
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtons.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtons.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setCloseButtonVisible(boolean visible) {
		//no close button in this view		
	}

	@Override
	public void disableEnterShortcut() {
		// Removes whatever click shortcut the confirm button carries.
		commonButtons.getButtonBasedOnType(CommonButtonType.CONFIRM).removeClickShortcut();
	}
}
