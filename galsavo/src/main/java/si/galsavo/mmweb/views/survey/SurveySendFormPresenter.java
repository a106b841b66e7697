/*
 * Drives the add-or-edit window for one SurveySend. The constructor decides between insert and
 * edit by whether the entity already has an id, then sets the caption, gives the view the entity
 * and the dropdown sources, and marks required fields. A confirm click saves the entity through
 * the survey service. A CheckException from that save is shown as a warning and leaves the window
 * open. Success shows a notification, closes the window and posts SurveySendWriteToDBSuccessEvent
 * with the saved entity on the global bus. A cancel click only closes the window.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SurveySendFormPresenter extends BasePresenter {
	
	private SurveySendFormView view;
	private SurveySend surveySend;
	/**
	 * True when the entity arrived without an id; it is fixed at construction and decides both the
	 * caption and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	
	public SurveySendFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SurveySendFormView view, SurveySend surveySend) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.surveySend = surveySend;
		this.insertOperation = Objects.isNull(surveySend.getSurveySendId());
		init();
	}
	
	/**
	 * Order matters: view.init creates the bound form, and setRequiredFields looks up fields in
	 * that form, so it must come after.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(surveySend, getDataSourceMap());
		setRequiredFields();
	}
	
	/**
	 * Builds "<SURVEY_SEND> - <INSERT_V>" for a new record or "<SURVEY_SEND> - <EDIT_V>"
	 * otherwise, with each part taken as a translation.
	 */
	private String getViewCaption() {
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("SURVEY_SEND"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("INSERT_V")).toString(); 
		} else {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("EDIT_V")).toString(); 
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
	}
	
	/**
	 * Keys must match the bean property IDs that the view creates fields for, so surveyDaysId and
	 * surveyType get these lists as their choices.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("surveyDaysId", new ListDataSource<>(getEjbProxy().getSurvey().getSurveyDaysNames(), NameValueData.class));
		dataSourceMap.put("surveyType", new ListDataSource<>(SurveySend.SurveyType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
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
		try {
			tryToCheckAndInsertOrUpdateSurveySend();
		} catch (CheckException e) {
			view.showWarning(e.getMessage()); //TODO translate
		}
	}
	
	/**
	 * The steps after the save run only if it returns without throwing, so a failed check skips
	 * the notification, the close and the event.
	 */
	private void tryToCheckAndInsertOrUpdateSurveySend() throws CheckException {
		if(insertOperation) {
			surveySend.setSurveySendId(null);
		}
		getEjbProxy().getSurvey().insertOrUpdateSurveySend(getMarinaProxy(), surveySend);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new SurveyDaysEvents.SurveySendWriteToDBSuccessEvent().setEntity(surveySend));
	}
	
}
