/*
 * Drives the survey-days search. It owns one VSurveyDays filter object, defaults its act to YES,
 * binds it to the view's filter form and hands the same object to a table presenter created
 * through the view. The table's count and page queries read that shared filter, so the search
 * button restarts paging from page one. Clear empties the view's form fields.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SurveyDaysSearchPresenter extends BasePresenter {
	
	private SurveyDaysSearchView view;
	private VSurveyDays surveyDaysFilterData;
	private SurveyDaysTablePresenter surveyDaysTablePresenter;

	public SurveyDaysSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, SurveyDaysSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Assigned only here; the filter form and the table presenter keep references to this one
		// instance.
		surveyDaysFilterData = new VSurveyDays();
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SURVEY_DAYS"));
		setDefaultFilterValues();
		// The data source map is a new empty HashMap, so the filter form gets no list sources.
		view.init(surveyDaysFilterData, getDataSourceMap());
		setFieldsVisibility();
		addSurveyDaysTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		if (Objects.isNull(surveyDaysFilterData.getAct())) {
			surveyDaysFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	private void setFieldsVisibility() {
		
	}
	
	/**
	 * Public search entry for callers outside the event bus. Unlike the search button handler, it
	 * also calls search after the page reset.
	 */
	public void performSearch() {
		surveyDaysTablePresenter.goToFirstPageAndSearch();
		surveyDaysTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addSurveyDaysTableAndPerformSearch() {
		surveyDaysTablePresenter = view.addSurveyDaysTable(getProxy(), surveyDaysFilterData);
		surveyDaysTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		surveyDaysTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public SurveyDaysTablePresenter getSurveyDaysTablePresenter() {
		return surveyDaysTablePresenter;
	}

}
