/*
 * Runs the window that inserts or edits one SectionQuestion, which links a question to a
 * questionnaire section. The constructor treats a bean with a null id as an insert, fills insert
 * defaults, loads the active questions for the question dropdown, and gives the bean and data
 * sources to the view before it sets required, enabled and visible fields. Field change events
 * then keep the portal checkbox and the empty-selection option consistent with the bean. Confirm
 * or delete calls the section service, closes the window and posts a success event on the global
 * bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class SectionQuestionFormPresenter extends BasePresenter {
	
	private SectionQuestionFormView view;
	private SectionQuestion sectionQuestion;
	/**
	 * Filled by getDataSourceMap during init; getSelectedQuestion searches this list, so it must
	 * be loaded before setFieldsVisibility runs.
	 */
	private List<Question> questions;
	/**
	 * Fixed at construction from a null id; it drives the caption, the insert defaults, and the
	 * delete button's state and visibility.
	 */
	private boolean insertOperation;
	/**
	 * Becomes true only after init, so value-change events fired while the view builds and fills
	 * its fields are ignored.
	 */
	private boolean viewInitialized;

	public SectionQuestionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SectionQuestionFormView view, SectionQuestion sectionQuestion) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sectionQuestion = sectionQuestion;
		this.insertOperation = sectionQuestion.getId() == null;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init, so the bean given to the view already holds them.
		setDefaultValues();
		view.init(sectionQuestion, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("QUESTION_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}		
		if(StringUtils.isBlank(sectionQuestion.getVisible())) {
			sectionQuestion.setVisible(YesNoKey.YES.engVal());
		}
		// Portal defaults to yes only when visible is yes, matching the rule below that portal is
		// disabled and set to no while visible is no.
		if(StringUtils.isBlank(sectionQuestion.getPortal())
				&& StringUtils.getBoolFromEngStr(sectionQuestion.getVisible())) {
			sectionQuestion.setPortal(YesNoKey.YES.engVal());
		}
		if(sectionQuestion.getSort() == null) {
			Integer lastSort =
					getEjbProxy().getSection()
					.getMaxSortForSectionQuestionsByIdQuestionnaireAndIdSection(sectionQuestion.getIdQuestionnaire(), sectionQuestion.getIdSection());
			// Appends the question at the end of the section: with a current maximum sort of 4 the
			// new one gets 5, and with no questions yet (null) it gets 1.
			sectionQuestion.setSort(lastSort == null ? 1 : lastSort + 1);
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Loads Question entries filtered on act equal to yes, passing the name property as the
		// ordering argument; the map key idQuestion ties this list to the question field the view
		// creates.
		questions = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Question.class, "act", YesNoKey.YES.engVal(), false, 
				"name", true);
		dataSourceMap.put("idQuestion", new ListDataSource<>(questions, Question.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setQuestionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Portal can only be changed while visible is yes.
		view.setFieldEnabledById("portal", StringUtils.getBoolFromEngStr(sectionQuestion.getVisible()));
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		Question selectedQuestion = getSelectedQuestion();
		// The disable-empty-selection checkbox is shown only for a chosen question whose type is
		// multiple-choice single-selection, so it stays hidden while no question is picked.
		view.setDisableEmptySelectionFieldVisible(Objects.nonNull(selectedQuestion) && selectedQuestion.getQuestionType().isMultipleChoicesSingleSelection());
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	private Question getSelectedQuestion() {
		// Compares ids with NumberUtils.isEqualTo and returns null when no question is chosen or
		// its id is not among the loaded active questions.
		return questions.stream().filter(q -> NumberUtils.isEqualTo(q.getId(), sectionQuestion.getIdQuestion())).findFirst().orElse(null);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Property ids are compared after trimming; changes to other fields need no reaction.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idQuestion")) {
			doActionOnIdQuestionFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "visible")) {
			doActionOnVisibleFieldValueChange();
		}
	}
	
	private void doActionOnIdQuestionFieldValueChange() {
		setFieldsVisibility();
	}
	
	private void doActionOnVisibleFieldValueChange() {
		// Reads visible from the bean; when it is no, portal is set to no before the field is
		// disabled.
		if (!StringUtils.getBoolFromEngStr(sectionQuestion.getVisible())) {
			view.setCheckboxFieldValueById("portal", YesNoKey.NO.engVal());
		}
		setFieldsEnabledOrDisabled();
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
		try {
			if(insertOperation) {
				// On insert the id is cleared before saving, so the service receives the bean
				// without an id.
				sectionQuestion.setId(null);
			}
			getEjbProxy().getSection().checkAndInsertOrUpdateSectionQuestion(getProxy().getMarinaProxy(), sectionQuestion);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new SectionEvents.SectionQuestionWriteToDBSuccessEvent().setEntity(sectionQuestion));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Delete is enabled and visible only in edit mode, where the id is non-null.
		getEjbProxy().getSection().deleteSectionQuestion(getMarinaProxy(), sectionQuestion.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new SectionEvents.SectionQuestionDeleteFromDBSuccessEvent().setEntity(sectionQuestion));
	}
}
