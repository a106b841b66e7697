/*
 * Presenter for the questionnaire manager screen that adds a master–detail chain to the
 * questionnaire search: questionnaire selection drives the section sub-presenter, and section
 * selection drives the section-question sub-presenter. It shares two filter beans with those
 * sub-presenters; a refresh writes ids into a bean and then has the matching sub-table search
 * again from page one. selectedQuestionnaire holds the current row and controls the edit and test
 * buttons. View button events arrive through the @Subscribe handlers.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuestionnaireManagerPresenter extends QuestionnaireSearchPresenter{
	
	private QuestionnaireManagerView view;
	private Questionnaire selectedQuestionnaire;
	private VQuestionnaireSection questionnaireSectionFilterData;
	private QuestionnaireSectionManagerPresenter questionnaireSectionManagerPresenter;
	private VSectionQuestion sectionQuestionFilterData;
	private SectionQuestionManagerPresenter sectionQuestionManagerPresenter;
	
	public QuestionnaireManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QuestionnaireManagerView view, Questionnaire questionnaireFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, QuestionnaireManagerPresenter.class, questionnaireFilterData);
		this.view = view;
		// Called only after this.view is assigned, because init calls the view straight away.
		init();
	}
	
	private void init() {
		view.initView();
		questionnaireSectionFilterData = new VQuestionnaireSection();
		// The filter bean is kept here and handed to the sub-presenter; refreshSections later
		// changes it in place rather than replacing it.
		questionnaireSectionManagerPresenter = view.addQuestionnaireSectionManagerView(getProxy(), questionnaireSectionFilterData);
		sectionQuestionFilterData = new VSectionQuestion();
		sectionQuestionManagerPresenter = view.addSectionQuestionManagerView(getProxy(), sectionQuestionFilterData);
		// No questionnaire is selected yet, so edit and test start disabled.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setWebPageTemplatesButtonEnabled(true);
		view.setInsertQuestionnaireButtonEnabled(true);
		view.setEditQuestionnaireButtonEnabled(selectedQuestionnaire != null);
		view.setTestQuestionnaireButtonEnabled(selectedQuestionnaire != null);
		// Both sub-insert buttons are disabled here, then re-enabled by refreshSections and
		// refreshQuestions when their ids are above zero.
		questionnaireSectionManagerPresenter.getQuestionnaireSectionManagerView().setInsertQuestionnaireSectionButtonEnabled(false);
		sectionQuestionManagerPresenter.getSelectionQuestionManagerView().setInsertSectionQuestionButtonEnabled(false);
		sectionQuestionManagerPresenter.getSelectionQuestionManagerView().setDefaultQuestionsForSectionButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(WebPageTemplateEvents.ShowWebPageTemplateManagerViewEvent event) {
		view.showWebPageTemplateManagerView(getWebPageTemplateFilterData());
	}
	
	private VWebPageTemplate getWebPageTemplateFilterData() {
		VWebPageTemplate webPageTemplateFilterData = new VWebPageTemplate();
		// Restricts the template manager to the nnlocationId of the current questionnaire filter.
		webPageTemplateFilterData.setNnlocationId(getQuestionnaireFilterData().getNnlocationId());
		return webPageTemplateFilterData;
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.InsertQuestionnaireEvent event) {
		view.showQuestionnaireFormView(new Questionnaire());
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.EditQuestionnaireEvent event) {
		showQuestionnaireFormViewFromSelectedObject();
	}
	
	private void showQuestionnaireFormViewFromSelectedObject() {
		// Reloads the entity by id instead of passing the table's row bean; a null
		// selectedQuestionnaire would throw NullPointerException here.
		Questionnaire questionnaire = getEjbProxy().getUtils().findEntity(Questionnaire.class, selectedQuestionnaire.getId());
		view.showQuestionnaireFormView(questionnaire);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.TestQuestionnaireEvent event) {
		// A questionnaire with idWebPageTemplate set opens the custom answer form; without it, the
		// plain answer form opens.
		if(Objects.nonNull(selectedQuestionnaire.getIdWebPageTemplate())){
			view.showQuestionnaireAnswerCustomFormView(selectedQuestionnaire.getId());
		}else{
			view.showQuestionnaireAnswerFormView(selectedQuestionnaire.getId());
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireWriteToDBSuccessEvent event) {
		// After a save, the questionnaire table returns to page one and searches again, then the
		// same event is posted on to the global bus.
		getQuestionnaireTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the target class is Questionnaire or a supertype of it;
		// events for any other class are ignored.
		if (event.getTargetClass().isAssignableFrom(Questionnaire.class)) {
			doActionOnQuestionnaireSelectionChanged(event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(VQuestionnaireSection.class)) {
			doActionOnQuestionnarieSectionChangedEvent(event.getSelectedBean());
		}
	}
	
	private void doActionOnQuestionnaireSelectionChanged(Object selectedBean){
		if(selectedBean != null) {
			selectedQuestionnaire = (Questionnaire) selectedBean;
		} else {
			selectedQuestionnaire = null;
		}
		// Runs before the refreshes, so both sub-insert buttons are disabled first;
		// refreshSections then re-enables section insert when the new id is above zero.
		setFieldsEnabledOrDisabled();
		// On deselection, only the buttons are updated; the section and question tables keep their
		// last filter and contents.
		if (selectedQuestionnaire != null) {
			refreshSections(selectedQuestionnaire.getId());
			// Passing -1 for both ids clears the question filter, and since -1 is not above zero
			// the question buttons stay disabled until a section is chosen.
			refreshQuestions(-1L, -1L);
		}
	}
	
	private void refreshSections(Long idQuestionnaire) {
		// The filter must be set before the search below, since the search reads this shared bean;
		// deselecting first drops any section still selected from the previous questionnaire.
		questionnaireSectionFilterData.setIdQuestionnaire(idQuestionnaire);
		questionnaireSectionManagerPresenter.deselectCurrentSelection();
		questionnaireSectionManagerPresenter.getQuestionnaireSectionTablePresenter().goToFirstPageAndSearch();
		// For example, id 42 enables section insert, while null or 0 leaves it disabled.
		questionnaireSectionManagerPresenter.getQuestionnaireSectionManagerView()
				.setInsertQuestionnaireSectionButtonEnabled(idQuestionnaire != null && idQuestionnaire > 0L);
	}
	
	private void refreshQuestions(Long idQuestionnaire, Long idSection) {
		sectionQuestionFilterData.setIdQuestionnaire(idQuestionnaire);
		sectionQuestionFilterData.setIdSection(idSection);
		sectionQuestionManagerPresenter.deselectCurrentSelection();
		sectionQuestionManagerPresenter.getSectionQuestionTablePresenter().goToFirstPageAndSearch();
		// Insert and default-questions buttons follow the same test: enabled only when idSection
		// is non-null and above zero.
		sectionQuestionManagerPresenter.getSelectionQuestionManagerView().setInsertSectionQuestionButtonEnabled(idSection != null && idSection > 0L);
		sectionQuestionManagerPresenter.getSelectionQuestionManagerView().setDefaultQuestionsForSectionButtonEnabled(idSection != null && idSection > 0L);
	}

	private void doActionOnQuestionnarieSectionChangedEvent(Object selectedBean) {
		VQuestionnaireSection questionnarieSection = (VQuestionnaireSection) selectedBean;
		if (questionnarieSection != null) {
			// Both ids come from the selected section row, so the question filter matches that
			// questionnaire and that section.
			refreshQuestions(questionnarieSection.getIdQuestionnaire(), questionnarieSection.getIdSection());
		} else {
			refreshQuestions(-1L, -1L);
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireSectionDeleteFromDBSuccessEvent event) {
		// After a section is deleted, the question filter and selection are reset with -1 ids,
		// which also disables the question buttons.
		refreshQuestions(-1L, -1L);
	}

}
