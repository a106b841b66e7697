/*
 * Shows an application form in a resizable window whose body is a scrollable column that the
 * presenter fills piece by piece. `init` checks the form and builds the window, creating
 * `formLayout` and the button row. Only after that can `setHeader`, `addSection`, `addQuestion`
 * and `setFooter` append components, each at the current end of the column, so the column shows
 * them in call order. `addQuestion` picks a widget by question type and returns it as an
 * `AnswerProvider`, so the answer can be read later. The button toggles and `disableEnterShortcut`
 * act on the button row built in `init`.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.interfaces.AnswerProvider;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.form.AnswerOptionGroup;
import si.galsavo.webcommon.uiutils.form.AnswerTextArea;
import si.galsavo.webcommon.uiutils.form.AnswerTextField;

public class StcApplicationFormViewImpl extends BaseViewWindowImpl implements StcApplicationFormView {

	/**
	 * Width in em shared by single-line fields and multi-line areas, so every text answer lines up
	 * at 50em.
	 */
	private static final int TEXT_WIDTH_EM = 50;
	/**
	 * Height in em for free-text areas only; single-line fields keep their natural height.
	 */
	private static final int TEXT_AREA_HEIGHT_EM = 10;
	
	private VerticalLayout formLayout;
	private CommonButtonsLayout commonButtons;
	
	public StcApplicationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ScAppForm appForm) {
		// An app form that `isNew` is rejected with an `IllegalArgumentException` before any
		// layout exists, so the window stays empty and `formLayout` stays null. The form is not
		// otherwise read here.
		if (appForm.isNew()) {
			throw new IllegalArgumentException();
		}
		initLayout();
	}
	
	private void initLayout() {
		// The window takes 50% of the width and 90% of the height of the page. The layout must be
		// full size so that the panel's expand ratio has height to share out.
		setWidth("50%");
		setHeight("90%");
		setResizable(true);
		getLayout().setSizeFull();
		
		// A full-size Vaadin `Panel` scrolls its content when the content is taller than the
		// panel, so a long form scrolls while the footer buttons stay visible.
		Panel panel = new Panel();
		panel.setSizeFull();
		
		formLayout = buildApplicationForm();
		
		panel.setContent(formLayout);
		
		// All three buttons are created up front; presenters show or hide them later through the
		// `set...ButtonVisible` methods rather than rebuilding the row.
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, 
				CommonButtonType.CONFIRM, CommonButtonType.CLOSE);
		VerticalLayout footer = new VerticalLayout(commonButtons);
		
		getLayout().addComponents(panel, footer);
		// Ratio 1 gives the panel all height left over, and the footer keeps only the height its
		// buttons need.
		getLayout().setExpandRatio(panel, 1f);
	}

	private VerticalLayout buildApplicationForm() {
		// Returned empty on purpose: headers, sections and questions are appended later by the
		// presenter.
		VerticalLayout layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setMargin(true);
		return layout;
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
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), 
				DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void setHeader(String header) {
		formLayout.addComponent(getFormattedLabel(header, "h2"));
	}

	@Override
	public void setFooter(String footer) {
		// The footer is appended where the column currently ends, not pinned to the bottom, so it
		// lands last only if it is called after every question.
		formLayout.addComponent(getFormattedLabel(footer, "h2"));
	}

	@Override
	public void addSection(String section) {
		formLayout.addComponent(getFormattedLabel(section, "h3"));
	}
	
	/**
	 * Text is escaped before it is wrapped in the tag, because the label renders HTML; for example
	 * "a<b" becomes "<h3>a&lt;b</h3>".
	 */
	private Component getFormattedLabel(String section, String tag) {
		Label label = new Label("<" + tag + ">" + escapeHtml(section) + "</" + tag + ">");
		label.setContentMode(ContentMode.HTML);
		return label;
	}
	
	/**
	 * Null gives the empty string. Each character is handled once, so an ampersand in the input is
	 * never escaped twice: "Tom & 'Jerry'" becomes "Tom &amp; &#39;Jerry&#39;".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public AnswerProvider addQuestion(ScQuestion scQuestion, List<ScQuestionAnswer> scQuestionAnswers) {
		// A blank label acts as a spacer before each question, on top of the layout spacing.
		formLayout.addComponent(new Label()); //dummy
		if (scQuestion.hasHeader()) {
			// The question header and footer labels use the `Label` default text mode, not HTML,
			// so they are not escaped.
			formLayout.addComponent(new Label(scQuestion.getQuestionHeader()));
		}
		
		// An unsupported question type throws here, after the spacer and any header were already
		// appended.
		Component answerComponent = getComponentForQuestionType(scQuestion, scQuestionAnswers);
		
		Component questionLabel = getFormattedLabel(scQuestion.getQuestion(), "strong");
		formLayout.addComponent(questionLabel);
		formLayout.addComponent(answerComponent);
		
		if (scQuestion.hasFooter()) {
			formLayout.addComponent(new Label(scQuestion.getQuestionFooter()));
		}
		// The cast holds only while every component built by `getComponentForQuestionType`
		// implements `AnswerProvider`. A new question type must return such a component, or this
		// line throws `ClassCastException`.
		return (AnswerProvider) answerComponent;
	}

	private Component getComponentForQuestionType(ScQuestion scQuestion, List<ScQuestionAnswer> scQuestionAnswers) {
		// Only `Text`, `RadioList` and `CheckList` are handled; any other type throws
		// `IllegalArgumentException` without a message.
		switch (scQuestion.getScQuestionType().getType()) {
		case Text:
			return getTextField(scQuestion, scQuestionAnswers);
		case RadioList:
			return getRadioList(scQuestion, scQuestionAnswers);
		case CheckList:
			return getCheckList(scQuestion, scQuestionAnswers);
		default:
			throw new IllegalArgumentException();
		}
	}

	private Component getTextField(ScQuestion question, List<ScQuestionAnswer> scQuestionAnswers) {
		AbstractTextField result;
		// A free-text question gets a 50x10em area; any other text question gets a 50em
		// single-line field.
		if (question.isFreeText()) {
			result = new AnswerTextArea();
			result.setHeight(TEXT_AREA_HEIGHT_EM, Sizeable.Unit.EM);
			result.setWidth(TEXT_WIDTH_EM, Sizeable.Unit.EM);
		} else {
			result = new AnswerTextField();
			result.setWidth(TEXT_WIDTH_EM, Sizeable.Unit.EM);
		}
		// The preset is applied only when `getAutoAnswer()` is non-null, so an empty string still
		// overwrites the field's default value.
		if (question.getAutoAnswer() != null) {
			result.setValue(question.getAutoAnswer());
		}
		return result;
	}

	private Component getRadioList(ScQuestion question, List<ScQuestionAnswer> scQuestionAnswers) {
		return getAnswerOptionGroup(scQuestionAnswers, false);
	}

	private Component getCheckList(ScQuestion question, List<ScQuestionAnswer> scQuestionAnswers) {
		return getAnswerOptionGroup(scQuestionAnswers, true);
	}
	
	private AnswerOptionGroup getAnswerOptionGroup(List<ScQuestionAnswer> scQuestionAnswers, boolean multiSelect) {
		// The `multiSelect` flag is false for radio lists and true for check lists. Each answer's
		// text becomes one option, in list order; an empty list gives a group with no options.
		AnswerOptionGroup answerOptionGroup = new AnswerOptionGroup(multiSelect, ",");
		for (ScQuestionAnswer scQuestionAnswer : scQuestionAnswers) {
			answerOptionGroup.addItem(scQuestionAnswer.getAnswer());
		}
		return answerOptionGroup;
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// These toggles need `init` to have run, because `commonButtons` is assigned only in
		// `initLayout`.
		commonButtons.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtons.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setCloseButtonVisible(boolean visible) {
		commonButtons.getButtonBasedOnType(CommonButtonType.CLOSE).setVisible(visible);
	}
	
	@Override
	public void disableEnterShortcut() {
		// This acts on `getConfirmButton()` directly rather than through `getButtonBasedOnType` as
		// the visibility toggles do.
		commonButtons.getConfirmButton().removeEnterShortcutListener();
	}

}
