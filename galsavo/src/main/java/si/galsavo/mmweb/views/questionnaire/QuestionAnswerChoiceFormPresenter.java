/*
 * Drives the insert or edit window for one answer choice of a question. The constructor decides
 * between insert and edit by whether the entity has an id. For new choices it fills in defaults,
 * then builds the view, marks the answer as required, and enables and shows the delete button only
 * when editing. Confirm saves through the question EJB and delete removes the choice by id. Both
 * then notify the user, close the window and post a success event carrying the entity on the
 * global bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class QuestionAnswerChoiceFormPresenter extends BasePresenter {

	private QuestionAnswerChoiceFormView view;
	private QuestionAnswerChoice questionAnswerChoice;
	/**
	 * Computed once in the constructor from a null id and never updated afterwards, so the
	 * caption, the delete button state and the id reset all follow it.
	 */
	private boolean insertOperation;

	public QuestionAnswerChoiceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionAnswerChoiceFormView view, QuestionAnswerChoice questionAnswerChoice) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionAnswerChoice = questionAnswerChoice;
		this.insertOperation = questionAnswerChoice.getId() == null;
		// The caption depends on insertOperation, so it is set only after that flag is assigned.
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("ANSWER_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Order matters. Defaults are set before view.init so the bound form shows them. The required,
	 * enabled and visible calls come after view.init, because they act on the form and button
	 * layout that init creates.
	 */
	private void init() {
		setDefaultValues();
		view.init(questionAnswerChoice, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	/**
	 * Only new choices get defaults: a blank answer type becomes STRING, and a missing sort
	 * becomes one past the highest sort already stored for the question. For example, a highest
	 * sort of 4 gives 5, and no existing choices (null) gives 1.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(questionAnswerChoice.getAnswerType())) {
			questionAnswerChoice.setAnswerType(QuestionAnswerChoice.AnswerType.STRING.getCode());
		}
		if (questionAnswerChoice.getSort() == null) {
			Integer lastSort = getEjbProxy().getQuestion()
					.getMaxSortForQuestionAnswerChoiceByIdQuestion(questionAnswerChoice.getIdQuestion());
			questionAnswerChoice.setSort(lastSort == null ? 1 : lastSort + 1);
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Supplies the option list for the answerType field, built from the available types in the
		// user's locale.
		dataSourceMap.put("answerType",
				new ListDataSource(
						QuestionAnswerChoice.AnswerType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setAnswerFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setDeleteButtonEnabled(!insertOperation);
	}

	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateQuestionAnswerChoice();
	}

	private void tryToCheckAndInsertOrUpdateQuestionAnswerChoice() {
		try {
			checkAndInsertOrUpdateQuestionAnswerChoice();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateQuestionAnswerChoice() throws CheckException {
		resetIdIfNeeded();
		// If the EJB throws a CheckException, the notification, closing and event are skipped, so
		// the window stays open and the caller shows the message as a warning.
		getEjbProxy().getQuestion().checkAndInsertOrUpdateQuestionAnswerChoice(getProxy().getMarinaProxy(), questionAnswerChoice);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The event is posted only after the window is closed, and it carries the same entity
		// instance that was saved.
		getGlobalEventBus().post(new QuestionEvents.QuestionAnswerChoiceWriteToDBSuccessEvent().setEntity(questionAnswerChoice));
	}

	/**
	 * For inserts the id is set back to null before each save attempt, so the entity always
	 * matches the insert case that insertOperation was derived from.
	 */
	private void resetIdIfNeeded() {
		if (insertOperation) {
			questionAnswerChoice.setId(null);
		}
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Reached only when editing, because the delete button is disabled and hidden for inserts.
		// Unlike confirm, no CheckException is caught here.
		getEjbProxy().getQuestion().deleteQuestionAnswerChoice(getMarinaProxy(), questionAnswerChoice.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new QuestionEvents.QuestionAnswerChoiceDeleteFromDBSuccessEvent().setEntity(questionAnswerChoice));
	}

}
