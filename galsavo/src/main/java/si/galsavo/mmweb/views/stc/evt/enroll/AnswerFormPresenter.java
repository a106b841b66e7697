/*
 * Drives the window for editing one question answer. The constructor sets the caption and hands
 * the answer to the view. Confirm runs a service check, saves, shows a notice, closes the window
 * and announces success on the global bus. Delete first opens a yes/no dialog tagged with
 * DELETE_CONFIRMATION, and only a YES from that dialog deletes. Any service exception is shown as
 * an error, and the window stays open.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class AnswerFormPresenter extends BasePresenter {
	
	/**
	 * Sender id attached to the delete dialog, so the dialog handler can tell its reply apart from
	 * other dialogs posting on the same bus.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	private AnswerFormView view;
	private ScQuestionAnswer answer;

	public AnswerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AnswerFormView view, ScQuestionAnswer answer) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.answer = answer;
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STC_QUESTION_ANSWER"));
		view.init(answer);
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
			// The check runs before the save. If it throws, the save never happens and only the
			// error message is shown.
			getProxy().getEjbProxy().getSTCEnroll().doCheckQuestionAnswer(getProxy().getMarinaProxy(), answer);
			getProxy().getEjbProxy().getSTCEnroll().saveQuestionAnswer(getProxy().getMarinaProxy(), answer);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The same success event is posted after both save and delete, so listeners such as
			// the answers list refresh either way.
			getGlobalEventBus().post(new STCEvents.QuestionAnswerWriteToDBSuccessEvent().setValue(answer));				
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_QUESTION_ANSWER_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Compares trimmed strings. NO answers and replies from dialogs with other sender ids are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEnroll().deleteQuestionAnswer(getProxy().getMarinaProxy(), answer);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// Returning here keeps the window open and skips the success event when the delete
			// fails.
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.QuestionAnswerWriteToDBSuccessEvent().setValue(answer));
	}

}
