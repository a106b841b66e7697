/*
 * Presenter for the survey-send search screen. On construction it sets the caption and creates a
 * new empty SurveySend as the filter bean. It gives the view that bean with the dropdown sources,
 * then asks the view to create the table presenter over the same bean and loads the first page.
 * The search button reloads from the first page and shows the results; the clear button empties
 * the form fields. Subclasses reach the table through getSurveySendTablePresenter.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SurveySendSearchPresenter extends BasePresenter {
	
	//VIEW INTERFACE
	private SurveySendSearchView view;
	
	//FILTER DATA
	private SurveySend surveySendFilterData;
	
	//TABLE PRESENTER FOR THIS SEARCH PRESENTER
	private SurveySendTablePresenter surveySendTablePresenter;
	
	public SurveySendSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, SurveySendSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// This one bean is passed both to view.init and to the table presenter.
		this.surveySendFilterData = new SurveySend();
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SURVEY_SEND"));
		setDefaultFilterValues();
		view.init(surveySendFilterData, getDataSourceMap());
		setFieldsVisibility();
		addSurveySendTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
	}
	
	/**
	 * The same two dropdown sources as the edit form, keyed by bean property ID.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("surveyDaysId", new ListDataSource<>(getEjbProxy().getSurvey().getSurveyDaysNames(), NameValueData.class));
		dataSourceMap.put("surveyType", new ListDataSource<>(SurveySend.SurveyType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setFieldsVisibility() {
		
	}
	
	//SEARCH
	
	public void performSearch() {
		// Called by the manager after a delete; after searching, the view is asked to show the
		// results.
		surveySendTablePresenter.goToFirstPageAndSearch();
		surveySendTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	/**
	 * Must run last in init, because the table presenter stays null until this returns.
	 */
	private void addSurveySendTableAndPerformSearch() {
		surveySendTablePresenter = view.addSurveySendTable(getProxy(), surveySendFilterData);
		surveySendTablePresenter.goToFirstPageAndSearch();
	}
	
	//EVENTS
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		surveySendTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	
	public SurveySendTablePresenter getSurveySendTablePresenter() {
		return surveySendTablePresenter;
	}
	
}
