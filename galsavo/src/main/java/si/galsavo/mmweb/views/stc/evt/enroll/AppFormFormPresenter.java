/*
 * Presenter for the edit window of one application form. The constructor captions and initialises
 * the view, then, for a form that already exists, sets up a section filter and two child table
 * presenters for sections and questions and loads their first page. Confirm checks and saves the
 * form; a new form then stays open and gets the same setup, while an existing one closes. Delete
 * goes through a yes/no dialog tagged with a sender ID. Insert and row-click events open section
 * or question forms, and success events from those forms refresh the tables.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonAppFormClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCloseClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class AppFormFormPresenter extends BasePresenter{

	/**
	 * Sender ID put on the delete dialog so the matching DialogButtonClickedEvent can be told
	 * apart from other dialogs.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	/**
	 * IDs given to the child tables' insert buttons and matched in insertClicked to pick a section
	 * or a question form.
	 */
	private static final String SECTION_BUTTON_ID = "SECTION_BUTTON_ID";
	private static final String QUESTION_BUTTON_ID = "QUESTION_BUTTON_ID";
	
	private AppFormFormView view;
	private ScAppForm appForm;
	/**
	 * Holds the chosen section filter; it is handed to the filter and to the questions presenter,
	 * and a new question starts with its section.
	 */
	private ScAppFormQuestion filterQuestion;
	private boolean readOnly;
	
	private AppFormSectionsTablePresenter sectionsPresenter;
	private AppFormQuestionsTablePresenter questionsPresenter;
	
	public AppFormFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AppFormFormView view, ScAppForm appForm, boolean readOnly, boolean allowDelete) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.appForm = appForm;
		this.view = view;
		this.readOnly = readOnly;
		this.filterQuestion = new ScAppFormQuestion();
		view.setViewCaption(proxy.getTranslation("APPLICATION_FORM"));
		view.init(appForm, readOnly, allowDelete);
		initView();
	}
	
	/**
	 * Builds the choice list for the section filter under the property key scAppFormSection,
	 * loading the sections of the current form on each call.
	 */
	private Map<String, ListDataSource<?>> getFilterDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<ScAppFormSection> sectionListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSTCEnroll()
				.getSectionsForAppForm(getProxy().getMarinaProxy(), appForm), ScAppFormSection.class);
		dataSourceMap.put("scAppFormSection", sectionListDataSource);
		return dataSourceMap;
	}
	
	private void initView() {
		// A new form gets both tables hidden and no child presenters; after its first save
		// initView runs again and creates them.
		view.setQuestionsVisible(!appForm.isNew());
		view.setSectionsVisible(!appForm.isNew());
		if(!appForm.isNew()) {
			view.initSectionFilter(filterQuestion, getFilterDataSourceMap());
			sectionsPresenter = view.addSectionsPresenter(getProxy(), appForm, SECTION_BUTTON_ID, !readOnly);
			sectionsPresenter.goToFirstPageAndSearch();
			
			questionsPresenter = view.addQuestionsPresenter(getProxy(), appForm, filterQuestion, QUESTION_BUTTON_ID, !readOnly);
			questionsPresenter.goToFirstPageAndSearch();
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonCloseClickedEvent event) {
		closeView();
	}
	
	private void closeView() {
		view.closeView();
	}
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// Read before checking and saving, so the branch below follows the state the user
			// started from.
			boolean isNew = appForm.isNew();
			// If the check or save throws, the message is shown, nothing is posted and the window
			// stays open.
			getProxy().getEjbProxy().getSTCEnroll().doCheckAppForm(getProxy().getMarinaProxy(), appForm);				
			getProxy().getEjbProxy().getSTCEnroll().saveAppForm(getProxy().getMarinaProxy(), appForm);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			getGlobalEventBus().post(new STCEvents.AppFormWriteToDBSuccessEvent().setValue(appForm));
			if(!isNew){
				view.closeView();
			} else {
				// A newly saved form stays open so sections and questions can be added.
				initView();
			}
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_APPFORM_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) 
				&& event.getDialogButtonType() == DialogButtonType.YES){
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEnroll().deleteAppForm(getProxy().getMarinaProxy(), appForm);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		
		// Reached only when delete succeeded; the same success event as saving is posted so
		// listeners can reload.
		view.closeView();
		getGlobalEventBus().post(new STCEvents.AppFormWriteToDBSuccessEvent().setValue(appForm));
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		if(SECTION_BUTTON_ID.equals(event.getId())) {
			ScAppFormSection appFormSection = new ScAppFormSection();
			appFormSection.setScAppForm(appForm);
			view.showAppFormSectionInsertFormView(appFormSection);
		} else if(QUESTION_BUTTON_ID.equals(event.getId())) {
			ScAppFormQuestion appFormQuestion = new ScAppFormQuestion();
			// A new question is put in the section currently chosen in the filter, if any.
			if(filterQuestion.getScAppFormSection() != null) {				
				appFormQuestion.setScAppFormSection(filterQuestion.getScAppFormSection());
			}
			view.showAppFormQuestionInsertFormView(appFormQuestion, appForm);
		}
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		if(!readOnly && event.getSelectedBean() != null) {
			// isAssignableFrom is true when the event's class is ScAppFormSection or a supertype
			// of it; a bean from either table opens its form for editing, but only when not
			// read-only.
			if(event.getTargetClass().isAssignableFrom(ScAppFormSection.class)) {
				ScAppFormSection appFormSection = (ScAppFormSection) event.getSelectedBean();
				view.showAppFormSectionInsertFormView(appFormSection);
			} else if(event.getTargetClass().isAssignableFrom(ScAppFormQuestion.class)) {
				ScAppFormQuestion appFormQuestion = (ScAppFormQuestion) event.getSelectedBean();
				view.showAppFormQuestionInsertFormView(appFormQuestion, appForm);
			}	
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.AppFormSectionWriteToDBSuccessEvent event) {
		sectionsPresenter.goToFirstPageAndSearch();
		// The filter's choice list is rebuilt so an added or renamed section shows up in it.
		view.refreshSectionFilterData(filterQuestion, getFilterDataSourceMap());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.AppFormQuestionWriteToDBSuccessEvent event) {
		questionsPresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void testClicked(ButtonAppFormClickedEvent event) {
		view.showSTCApplicationFormView(appForm, null, null, true);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// A change of the section filter reloads the questions table from its first page.
		if("scAppFormSection".equals(event.getPropertyID())) {
			questionsPresenter.goToFirstPageAndSearch();
		}
	}	
}
