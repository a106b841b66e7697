/*
 * Runs the services search screen. It sets the caption and hands the view an empty filter bean
 * with the option lists for its survey-days and service fields. It then has the view create the
 * result table and loads the table's first page. Search and clear button events arrive on the
 * presenter bus. The table presenter created during construction is kept for later searches and
 * for subclasses.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SurveyServicesSearchPresenter extends BasePresenter {

	private SurveyServicesSearchView view;
	
	private SurveyServices surveyServicesFilterData;

	private SurveyServicesTablePresenter surveyServicesTablePresenter;

	public SurveyServicesSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SurveyServicesSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A fresh, empty bean that is passed to view.init and later used by the table presenter
		// for its queries.
		surveyServicesFilterData = new SurveyServices();
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SURVEY_SERVICES"));
		setDefaultFilterValues();
		view.init(surveyServicesFilterData, getDataSourceMap());
		setFieldsVisibility();
		addSurveyServicesTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {

	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// The keys must match the property ids of the filter fields that take option lists.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("surveyDaysId", 
				new ListDataSource(getEjbProxy().getSurvey().getSurveyDaysNames(), NameValueData.class));
		dataSourceMap.put("service",
				new ListDataSource(getEjbProxy().getSurvey().getSurveyServices(), NameValueData.class));
		return dataSourceMap;
	}

	private void setFieldsVisibility() {
		
	}
	
	public void performSearch() {
		surveyServicesTablePresenter.goToFirstPageAndSearch();
		surveyServicesTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addSurveyServicesTableAndPerformSearch() {
		// The table presenter gets the same filter bean passed to view.init, so both work on one
		// object.
		surveyServicesTablePresenter = view.addSurveyServicesTable(getProxy(), surveyServicesFilterData);
		surveyServicesTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Starts again at the first page with the current filter, then lets the view react.
		surveyServicesTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing only resets the form fields; no search runs until search is clicked again.
		view.clearAllFormFields();
	}
	
	/**
	 * Set during construction. Subclasses use it to refresh the table.
	 */
	public SurveyServicesTablePresenter getSurveyServicesTablePresenter() {
		return surveyServicesTablePresenter;
	}
}
