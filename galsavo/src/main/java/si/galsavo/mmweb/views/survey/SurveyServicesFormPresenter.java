/*
 * Drives the dialog that creates or edits one SurveyServices record. The mode is fixed at
 * construction from whether the bean already has an id. The caption, the form and the save all
 * work on that same bean. Confirm saves through the survey service and, on success, notifies,
 * closes the dialog and posts a success event on the global bus; cancel just closes it.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SurveyServicesFormPresenter extends BasePresenter {

	private SurveyServicesFormView view;
	
	private SurveyServices surveyServices;
	private boolean insertOperation;
	
	public SurveyServicesFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SurveyServicesFormView view, SurveyServices surveyServices) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.surveyServices = surveyServices;
		// A null id means a new record, such as the empty SurveyServices from the manager's insert
		// button. A loaded entity keeps its id and is edited.
		this.insertOperation = Objects.isNull(surveyServices.getSurveyServicesId());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(surveyServices, getDataSourceMap());
		// Runs after view.init because the fields it marks exist only once the view has built its
		// form.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SURVEY_SERVICES") + " - ";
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
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The keys must match the property ids the view asks its field creator for, so the two
		// select fields get their options.
		dataSourceMap.put("surveyDaysId", 
				new ListDataSource(getEjbProxy().getSurvey().getSurveyDaysNames(), NameValueData.class));
		dataSourceMap.put("service",
				new ListDataSource(getEjbProxy().getSurvey().getSurveyServices(), NameValueData.class));
		return dataSourceMap;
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
	
	private void doActionOnButtonConfirmClick() {
		// A CheckException from the save leaves the dialog open and shows its message as a
		// warning, so the user can correct the input. The notification, the close and the event
		// are skipped.
		try {
			tryToCheckAndInsertOrUpdateSurveyServices();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateSurveyServices() throws CheckException {
		if(insertOperation) {
			// The mode was fixed in the constructor, so the id is cleared here to keep the save an
			// insert.
			surveyServices.setSurveyServicesId(null);
		}
		getEjbProxy().getSurvey().insertOrUpdateSurveyServices(getMarinaProxy(), surveyServices);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted only after the save and the close, carrying the saved bean for listeners of
		// SurveyServicesWriteToDBSuccessEvent.
		getGlobalEventBus().post(new SurveyDaysEvents.SurveyServicesWriteToDBSuccessEvent().setEntity(surveyServices));
	}
	
}
