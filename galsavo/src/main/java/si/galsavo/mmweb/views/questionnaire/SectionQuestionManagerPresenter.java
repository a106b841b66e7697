/*
 * Manages the questions attached to one questionnaire section, which is identified by the filter
 * bean given at construction. init has the view build the filtered table, which returns its
 * presenter, and then the buttons, before setting button states. Selection events track the chosen
 * VSectionQuestion row and open its SectionQuestion form, while insert opens a new bean prefilled
 * with the filter's questionnaire and section ids. Write and delete success events refresh the
 * table from its first page, and the default-questions event asks the section service to insert
 * default section questions for the same questionnaire and section.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SectionQuestionManagerPresenter extends BasePresenter {

	private SectionQuestionManagerView view;
	
	/**
	 * A view row; only its id is used, to load the editable SectionQuestion entity.
	 */
	private VSectionQuestion selectedSectionQuestion;
	/**
	 * Supplies the questionnaire and section ids for the table, for new rows and for default
	 * inserts; it is never reassigned.
	 */
	private VSectionQuestion sectionQuestionFilterData;
	private SectionQuestionTablePresenter sectionQuestionTablePresenter;
	
	public SectionQuestionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SectionQuestionManagerView view, 
			VSectionQuestion sectionQuestionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sectionQuestionFilterData = sectionQuestionFilterData;
		init();
	}

	private void init() {
		// The returned table presenter is kept so that the success events can refresh the table.
		sectionQuestionTablePresenter = view.addSectionQuestionTable(getProxy(), sectionQuestionFilterData);
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Only the edit button depends on the selection; the other buttons stay enabled.
		view.setManageQuestionsButtonButtonEnabled(true);
		view.setInsertSectionQuestionButtonEnabled(true);
		view.setEditSectionQuestionButtonEnabled(selectedSectionQuestion != null);
		view.setDefaultQuestionsForSectionButtonEnabled(true);
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.InsertSectionQuestionEvent event) {
		SectionQuestion sectionQuestion = new SectionQuestion();
		sectionQuestion.setIdQuestionnaire(sectionQuestionFilterData.getIdQuestionnaire());
		sectionQuestion.setIdSection(sectionQuestionFilterData.getIdSection());
		view.showSectionQuestionFormView(sectionQuestion);
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.EditSectionQuestionEvent event) {
		showSectionQuestionFormViewFromSelectedObject();
	}
	
	private void showSectionQuestionFormViewFromSelectedObject() {
		// Loads the entity by id because the table holds VSectionQuestion rows, not the
		// SectionQuestion the form edits.
		SectionQuestion sectionQuestion = getEjbProxy().getUtils().findEntity(SectionQuestion.class, selectedSectionQuestion.getId());
		view.showSectionQuestionFormView(sectionQuestion);
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.SectionQuestionWriteToDBSuccessEvent event) {
		sectionQuestionTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.SectionQuestionDeleteFromDBSuccessEvent event) {
		// Clears the selection first so the edit button no longer points at the deleted row.
		deselectCurrentSelection();
		sectionQuestionTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Selections from tables of other bean types clear the selection instead of being cast.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSectionQuestion.class)) {
			selectedSectionQuestion = (VSectionQuestion)event.getSelectedBean();
		} else {
			selectedSectionQuestion = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedSectionQuestion != null) {
			showSectionQuestionFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionEvents.ShowQuestionManagerViewEvent event) {
		view.showQuestionManagerView(new Question());
	}
	
	/**
	 * Clears the presenter's selection, updates the button states, then clears the table's own
	 * selection.
	 */
	public void deselectCurrentSelection() {
		selectedSectionQuestion = null;
		setFieldsEnabledOrDisabled();
		view.deselectCurrentSelection();
	}
	
	public SectionQuestionManagerView getSelectionQuestionManagerView() {
		return view;
	}
	
	public SectionQuestionTablePresenter getSectionQuestionTablePresenter() {
		return sectionQuestionTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(SectionEvents.SetDefaultQuestionsForSectionEvent event) {
		// Uses the filter's questionnaire and section ids, then shows a completion notification.
		getEjbProxy().getSection().insertDefaultSectionQuestionsFromQuestionnaireSection(getMarinaProxy(),
				sectionQuestionFilterData.getIdQuestionnaire(), sectionQuestionFilterData.getIdSection());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
}
