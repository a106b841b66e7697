/*
 * Runs the insert-or-edit dialog for one questionnaire section. A section with no id means insert,
 * which decides the caption, the default sort value and whether delete is offered. The constructor
 * sets the caption, then init fills defaults before binding the entity, so the form shows them.
 * Confirm saves through the questionnaire service and, on success, closes the window and posts a
 * write event on the global bus. Delete removes the section and posts a delete event the same way.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class QuestionnaireSectionFormPresenter extends BasePresenter {

	private QuestionnaireSectionFormView view;
	private QuestionnaireSection questionnaireSection;
	/**
	 * Fixed at construction from whether the section had an id, and not recomputed after a save.
	 */
	private boolean insertOperation;

	public QuestionnaireSectionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionnaireSectionFormView view,
			QuestionnaireSection questionnaireSection) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionnaireSection = questionnaireSection;
		insertOperation = questionnaireSection.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		// For example, an entity with no id gets the SECTION_NS translation, then " - ", then the
		// INSERT_V translation.
		String caption = getProxy().getTranslation("SECTION_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		setDefaultValues();
		view.init(questionnaireSection, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setDefaultValues(){
		if(!insertOperation){
			return;
		}
		if(questionnaireSection.getSort()==null){
			// Places a new section after the existing ones: if the highest sort for the
			// questionnaire is 4, the new sort is 5; when the service returns null, sort starts at
			// 1. A sort already set on the entity is kept.
			Integer lastSort = getEjbProxy().getQuestionnaire().getMaxSortForQuestionnaireSectionsByIdQuestionnaire(questionnaireSection.getIdQuestionnaire());
			questionnaireSection.setSort(lastSort == null ? 1 : lastSort + 1);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Choices for the section select, drawn from sections whose act equals yes, with name as
		// the ordering property.
		dataSourceMap.put("idSection", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Section.class, "act", 
				YesNoKey.YES.engVal(), false, "name", true), Section.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setSectionFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// Delete needs a stored id, so it is disabled and hidden when inserting.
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
	
	private void doActionOnButtonConfirmClick(){
		try {
			if(insertOperation){
				// In insert mode the id is reset to null on every confirm, so the service always
				// receives the entity as new.
				questionnaireSection.setId(null);
			}
			getEjbProxy().getQuestionnaire().checkAndInsertOrUpdateQuestionnaireSection(getProxy().getMarinaProxy(), questionnaireSection);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after a successful save; the section manager presenter handles this
			// event by searching its table again from page one.
			getGlobalEventBus().post(new QuestionnaireEvents.QuestionnaireSectionWriteToDBSuccessEvent().setEntity(questionnaireSection));
		} catch (CheckException e) {
			// Only CheckException is caught; the window stays open with the warning so the user
			// can correct the input.
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// No exception is caught here; if the delete throws, the notification, close and event
		// below do not happen.
		getEjbProxy().getQuestionnaire().deleteQuestionnaireSection(getMarinaProxy(), questionnaireSection.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new QuestionnaireEvents.QuestionnaireSectionDeleteFromDBSuccessEvent().setEntity(questionnaireSection));
	}
	
}
