/*
 * Drives the insert/edit dialog for one SurveyDays record. The constructor decides insert versus
 * edit from isNewEntry, fills a default act on new records, binds the entity to the form view and
 * marks description as required. Confirm sends the entity to the survey service. A CheckException
 * keeps the dialog open with a warning, while success closes it and posts a write-success event
 * carrying the same entity on the global bus. Cancel only closes the view.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SurveyDaysFormPresenter extends BasePresenter {
	
	private SurveyDaysFormView view;
	private SurveyDays surveyDays;
	/**
	 * Captured once from isNewEntry in the constructor, so later changes to the entity do not
	 * switch between insert and edit.
	 */
	private boolean insertOperation;

	public SurveyDaysFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, SurveyDaysFormView view, SurveyDays surveyDays) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.surveyDays = surveyDays;
		this.insertOperation = surveyDays.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Runs before view.init so the bound form shows the default. Marking the required field
		// comes after init, because init creates the field.
		setDefaultValues();
		view.init(surveyDays, null);
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SURVEY_DAYS") + " - ";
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
		// Only a blank act is filled with YES; an edited record keeps its stored value because the
		// method returns early for non-inserts.
		if (StringUtils.isBlank(surveyDays.getAct())) {
			surveyDays.setAct(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();		
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick( ) {
		try {
			// A CheckException from the service aborts before the notification, close and event,
			// so the user keeps the form and sees the message as a warning.
			tryToCheckAndInsertOrUpdateSurveyDays();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
		
	}
	
	private void tryToCheckAndInsertOrUpdateSurveyDays() throws CheckException {
		if (insertOperation) {
			surveyDays.setSurveyDaysId(null);
		}
		getEjbProxy().getSurvey().insertOrUpdateSurveyDays(getMarinaProxy(), surveyDays);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new SurveyDaysEvents.SurveyDaysWriteToDBSuccessEvent().setEntity(surveyDays));
	}	

}
