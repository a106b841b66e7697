/*
 * Drives the form for one ScQuestion. The constructor sets the caption, gives the view the list of
 * question types and applies the visibility rules for the current type. Subscribed handlers react
 * to bus events: cancel closes the form, confirm checks and saves the question, and delete asks
 * through a yes/no dialog tagged DELETE_CONFIRMATION and deletes only on YES. A type change
 * re-applies the visibility rules, and the answers event opens the answers form. A successful save
 * or delete posts QuestionWriteToDBSuccessEvent on the global bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class QuestionFormPresenter extends BasePresenter {
	
	/**
	 * Sender id of the delete dialog, matched when the answer comes back.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private QuestionFormView view;
	private ScQuestion question;
	
	public QuestionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionFormView view, ScQuestion question) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.question = question;
		this.view = view;
		this.view.setViewCaption(proxy.getTranslation("QUESTION_NS"));
		// init must come before handleQuestionTypeChange, which toggles components that init
		// creates.
		view.init(question, getDataSourceMap());
		
		handleQuestionTypeChange(question.getScQuestionType());
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<ScQuestionType> qtListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSTCEnroll().getAllQuestionTypes(), ScQuestionType.class);
		dataSourceMap.put("scQuestionType", qtListDataSource);
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// Captured before saving, because question.isNew() is read again after the save and
			// that later value is passed to updateUI.
			boolean isNew = question.isNew();
			// An exception from the check aborts before saving and is shown as an error.
			getProxy().getEjbProxy().getSTCEnroll().doCheckQuestion(getProxy().getMarinaProxy(), question);
			getProxy().getEjbProxy().getSTCEnroll().saveQuestion(getProxy().getMarinaProxy(), question);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// A newly saved question whose type has values stays open with the answers button
			// shown, so answers can be added. Any other save closes the form.
			if(isNew && question.getScQuestionType().hasValues()) {
				view.setAnswersButtonVisible(true);
				view.updateUI(question.isNew());
			} else {
				view.closeView();
			}
			getGlobalEventBus().post(new STCEvents.QuestionWriteToDBSuccessEvent().setValue(question));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}

	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_QUESTION_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Ids are compared after trimming. Answers other than YES, and dialogs with other ids, are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEnroll().deleteQuestion(getProxy().getMarinaProxy(), question);
		} catch (Exception e) {
			// On failure the form stays open and no success event is posted.
			view.showError(e.getMessage());
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.QuestionWriteToDBSuccessEvent().setValue(question));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Reads the type from the bean, which relies on the bound field having already written the
		// new value.
		if("scQuestionType".equals(event.getPropertyID())) {
			handleQuestionTypeChange(question.getScQuestionType());
		}
	}
	
	private void handleQuestionTypeChange(ScQuestionType questionType) {
		// The answers button needs a saved question whose type has values. A new question keeps it
		// hidden until the save succeeds.
		view.setAnswersButtonVisible(questionType != null && questionType.hasValues() && !question.isNew());
		
		// Text attributes appear only when the type id equals TYPE_TEXT.
		boolean isText = questionType != null && ScQuestionType.TYPE_TEXT.equals(questionType.getId());
		view.setTextAttributesVisible(isText);
	}
	
	@Subscribe
	public void handleEvent(STCEvents.QuestionAnswersShowEvent event) {
		view.showAnswersFormView(question);
	}
}
