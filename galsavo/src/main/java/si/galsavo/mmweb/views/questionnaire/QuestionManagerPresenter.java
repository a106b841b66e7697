/*
 * Drives the question manager screen on top of the inherited search behavior. It tracks the
 * question selected in the results table, keeps the edit button in step with that selection, and
 * opens the form view for a new or a selected question. Guava EventBus calls each handler by the
 * type of its parameter.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuestionManagerPresenter extends QuestionSearchPresenter {

	private QuestionManagerView view;
	
	private Question selectedQuestion;

	public QuestionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionManagerView view, Question questionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, questionFilterData);
		this.view = view;
		// Runs after the view field is set, because init uses it.
		init();
	}

	private void init() {	
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertQuestionButtonEnabled(true);
		view.setEditQuestionButtonEnabled(selectedQuestion != null);
	}

	@Subscribe
	public void handleEvent(QuestionEvents.InsertQuestionEvent event) {
		// A new, unsaved Question opens an empty form.
		view.showQuestionFormView(new Question());
	}
	
	@Subscribe
	public void handleEvent(QuestionEvents.EditQuestionEvent event) {
		showQuestionFormViewFromSelectedObject();
	}
	
	private void showQuestionFormViewFromSelectedObject() {
		// Reloads the question by id instead of using the table's bean, so the form works on the
		// stored state.
		Question question = getEjbProxy().getUtils().findEntity(Question.class, selectedQuestion.getId());
		view.showQuestionFormView(question);
	}
	
	@Subscribe
	public void handleEvent(QuestionEvents.QuestionWriteToDBSuccessEvent event) {
		// Reruns the table search so that the saved question shows in the results.
		getQuestionTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when the bean is non-null and the target class is Question or
		// one of its supertypes; anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Question.class)) {
			selectedQuestion = (Question) event.getSelectedBean();
		} else {
			selectedQuestion = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedQuestion != null) {
			// Selecting a row opens the form at once, without waiting for an edit event.
			showQuestionFormViewFromSelectedObject();
		}
	}

}
