/*
 * Shows the answers of one question. The view creates the answers table and its presenter, and the
 * first page is loaded at once. An insert click makes a new answer tied to the question; a table
 * click picks an existing one. Both open the same form. A save or delete success event re-runs the
 * table search. Drag and drop reorders the answers through the service and reloads from the first
 * page.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class AnswersPresenter extends BasePresenter {
	
	private AnswersTablePresenter tablePresenter;
	private AnswersView view;
	private ScQuestion question;
	
	public AnswersPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AnswersView view, ScQuestion question) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.question = question;
		view.setViewCaption(proxy.getTranslation("STC_QUESTION_ANSWERS"));
		
		tablePresenter = view.addAnswersTable(proxy, question);
		tablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		ScQuestionAnswer answer = new ScQuestionAnswer();
		answer.setScQuestion(question);
		view.showAnswerInsertFormView(answer);
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Clicks with no selected bean are skipped. So are clicks whose target class does not
		// accept ScQuestionAnswer, such as clicks from another table on the same bus.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScQuestionAnswer.class)) {
			ScQuestionAnswer answer = (ScQuestionAnswer) event.getSelectedBean();
			view.showAnswerInsertFormView(answer);
		}
	}
	
	@Subscribe
	public void handleEvTypeSavedEvent(STCEvents.QuestionAnswerWriteToDBSuccessEvent event) {
		tablePresenter.search();
	}		
	
	@Subscribe
	public void handleDragDropEvent(STCEvents.QuestionAnswerDragDropEvent event) {
		// The drag ids are cast to Long, the table's item id type. The service moves the answer,
		// and the table goes back to the first page to show the new order.
		getProxy().getEjbProxy().getSTCEnroll().moveQuestionAnswer(getProxy().getMarinaProxy(), (Long)event.getSourceItemId(), (Long)event.getTargetItemId());
		tablePresenter.goToFirstPageAndSearch();
	}	

}
