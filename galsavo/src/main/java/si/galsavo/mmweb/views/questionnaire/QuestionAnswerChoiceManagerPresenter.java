/*
 * Runs a window that lists the answer choices of one question and opens a form to insert or edit a
 * choice. The constructor sets the caption and has the view build a table presenter bound to the
 * given filter data. It then adds the buttons, sets their enabled state and loads the first page.
 * Guava @Subscribe handlers react to the insert and edit buttons, to table selection and to save
 * or delete success. The selected choice is the shared state: it enables the edit button and tells
 * the edit form which entity to load.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuestionAnswerChoiceManagerPresenter extends BasePresenter {
	
	private QuestionAnswerChoiceManagerView view;
	
	/**
	 * Row currently selected in the table, or null; set only by the selection and delete handlers.
	 */
	private QuestionAnswerChoice selectedQuestionAnswerChoice;
	/**
	 * Filter for the table query; its question id also becomes the parent of newly inserted
	 * choices.
	 */
	private QuestionAnswerChoice questionAnswerChoiceFilterData;
	private QuestionAnswerChoiceTablePresenter questionAnswerChoiceTablePresenter;

	public QuestionAnswerChoiceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionAnswerChoiceManagerView view, QuestionAnswerChoice questionAnswerChoiceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionAnswerChoiceFilterData = questionAnswerChoiceFilterData;
		init();
	}
	
	/**
	 * Order matters: the table must exist before addButtons, because the view puts the buttons
	 * into the table's navigation bar, and the enable setters need the buttons that addButtons
	 * creates.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ANSWER_NP"));
		questionAnswerChoiceTablePresenter = view.addQuestionAnswerChoiceTableTable(getProxy(), questionAnswerChoiceFilterData);
		view.addButtons();
		setFieldsEnabledOrDisabled();
		questionAnswerChoiceTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertQuestionAnswerChoiceButtonEnabled(true);
		// Insert is always allowed; edit only while a row is selected.
		view.setEditQuestionAnswerChoiceButtonEnabled(selectedQuestionAnswerChoice != null);
	}
	
	@Subscribe
	public void handleEvent(QuestionEvents.InsertQuestionAnswerChoiceEvent event) {
		// A new choice is prefilled with the filtered question's id, so that a saved choice shows
		// up in this same filtered list.
		QuestionAnswerChoice questionAnswerChoice = new QuestionAnswerChoice();
		questionAnswerChoice.setIdQuestion(questionAnswerChoiceFilterData.getIdQuestion());
		view.showQuestionAnswerChoiceFormView(questionAnswerChoice);
	}

	@Subscribe
	public void handleEvent(QuestionEvents.EditQuestionAnswerChoiceEvent event) {
		showQuestionAnswerChoiceFormViewFromSelectedObject();
	}

	private void showQuestionAnswerChoiceFormViewFromSelectedObject() {
		// Loads the entity again by the selected row's id instead of passing the table bean, and
		// needs a non-null selection.
		QuestionAnswerChoice questionAnswerChoice = getEjbProxy().getUtils().findEntity(QuestionAnswerChoice.class, selectedQuestionAnswerChoice.getId());
		view.showQuestionAnswerChoiceFormView(questionAnswerChoice);
	}
	
	@Subscribe
	public void handleEvent(QuestionEvents.QuestionAnswerChoiceWriteToDBSuccessEvent event) {
		// The list reloads from page one after a save; the current selection is kept.
		questionAnswerChoiceTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(QuestionEvents.QuestionAnswerChoiceDeleteFromDBSuccessEvent event) {
		// The deleted row is gone, so the selection is cleared and the edit button is disabled
		// before the reload. The event is then posted again on the global bus for listeners
		// outside this window.
		selectedQuestionAnswerChoice = null;
		setFieldsEnabledOrDisabled();
		questionAnswerChoiceTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts only a non-null bean whose target class is QuestionAnswerChoice or one of its
		// supertypes; an empty selection or another type clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(QuestionAnswerChoice.class)) {
			selectedQuestionAnswerChoice = (QuestionAnswerChoice)event.getSelectedBean();
		} else {
			selectedQuestionAnswerChoice = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its edit form at once, as well as enabling the edit button.
		if(selectedQuestionAnswerChoice != null) {
			showQuestionAnswerChoiceFormViewFromSelectedObject();
		}
	}

}
