/*
 * Manages the sections of one questionnaire: it adds a section table and buttons to the view,
 * tracks the row selected in that table, and enables editing only while a row is selected. Insert
 * opens the form with a new section tied to the filter's questionnaire id. Edit reloads the
 * selected row's entity by id before opening the form. After a save the table is searched again
 * from page one; after a delete the selection is cleared first. Selection and delete events are
 * re-posted on the global bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuestionnaireSectionManagerPresenter extends BasePresenter {

	private QuestionnaireSectionManagerView view;
	/**
	 * A row of the view type VQuestionnaireSection, not the entity; edit loads the entity by this
	 * row's id.
	 */
	private VQuestionnaireSection selectedQuestionnaireSection;
	/**
	 * Its questionnaire id becomes the parent of every section created by insert.
	 */
	private VQuestionnaireSection questionnaireSectionFilterData;
	private QuestionnaireSectionTablePresenter questionnaireSectionTablePresenter;
	
	public QuestionnaireSectionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionnaireSectionManagerView view, VQuestionnaireSection questionnaireSectionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionnaireSectionFilterData = questionnaireSectionFilterData;
		init();
	}
	
	private void init() {
		questionnaireSectionTablePresenter =
				view.addQuestionnaireSectionTable(getProxy(), questionnaireSectionFilterData);
		// Buttons are added before setFieldsEnabledOrDisabled, which sets their enabled state.
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setManageSectionsButtonButtonEnabled(true);
		view.setInsertQuestionnaireSectionButtonEnabled(true);
		view.setEditQuestionnaireSectionButtonEnabled(selectedQuestionnaireSection != null);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.InsertQuestionnaireSectionEvent event) {
		QuestionnaireSection questionnaireSection = new QuestionnaireSection();
		questionnaireSection.setIdQuestionnaire(questionnaireSectionFilterData.getIdQuestionnaire());
		view.showQuestionnaireSectionFormView(questionnaireSection);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.EditQuestionnaireSectionEvent event) {
		showQuestionnaireSectionFormViewFromSelectedObject();
	}
	
	private void showQuestionnaireSectionFormViewFromSelectedObject() {
		// Reads the stored row, which is non-null only while the edit button is enabled.
		QuestionnaireSection questionnaireSection = getEjbProxy().getUtils().findEntity(QuestionnaireSection.class,
				selectedQuestionnaireSection.getId());
		view.showQuestionnaireSectionFormView(questionnaireSection);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireSectionWriteToDBSuccessEvent event) {
		questionnaireSectionTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireSectionDeleteFromDBSuccessEvent event) {
		// The deleted row may be the selected one, so the selection and edit button are reset
		// before reloading.
		deselectCurrentSelection();
		questionnaireSectionTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Keeps the bean only when the event's target class is VQuestionnaireSection or a
		// supertype of it; an empty or other selection clears the stored row, and the edit button
		// follows.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VQuestionnaireSection.class)) {
			selectedQuestionnaireSection = (VQuestionnaireSection) event.getSelectedBean();
		} else {
			selectedQuestionnaireSection = null;
		}
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.ShowSectionManagerViewEvent event) {
		// Opens the section manager with a new, empty Section.
		view.showSectionManagerView(new Section());
	}
	
	/**
	 * Clears the stored row, disables edit, then clears the selection in the view's table.
	 */
	public void deselectCurrentSelection() {
		selectedQuestionnaireSection = null;
		setFieldsEnabledOrDisabled();
		view.deselectCurrentSelection();
	}
	
	public QuestionnaireSectionManagerView getQuestionnaireSectionManagerView() {
		return view;
	}
	
	public QuestionnaireSectionTablePresenter getQuestionnaireSectionTablePresenter() {
		return questionnaireSectionTablePresenter;
	}
}
