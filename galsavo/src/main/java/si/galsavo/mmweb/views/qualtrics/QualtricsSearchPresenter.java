/*
 * Runs the survey search screen. On construction it captions the view, builds the form from the
 * filter bean and a survey type list, sets field states, then adds the lazy table and loads its
 * first page. A search click reruns the table query and a clear click only empties the form. The
 * process event runs server-side survey processing and then refreshes the table.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.Logger;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class QualtricsSearchPresenter extends BasePresenter{

	private QualtricsSearchView view;
	private VSurveyEvents surveyEventsFilterData;
	private QualtricsTablePresenter qualtricsTablePresenter;
	
	public QualtricsSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QualtricsSearchView view, VSurveyEvents surveyEventsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.surveyEventsFilterData = surveyEventsFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SURVEY_MANAGEMENT"));
		setDefaultFilterValues();
		view.init(surveyEventsFilterData, getDataSourceMap());
		setFieldsVisibility();
		// The table must be added last: performSearch dereferences qualtricsTablePresenter, which
		// stays null until this call.
		addQualtricsTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
	}

	@SuppressWarnings("rawtypes")
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The list is keyed by surveyType; the raw ListDataSource wraps the marina's available
		// survey types as NameValueData.
		dataSourceMap.put("surveyType", new ListDataSource(
				SurveySend.SurveyType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setFieldsVisibility() {
		// The process button shows only when the marina boolean setting is on, with false passed
		// as the fallback.
		view.setProcessSurveysButtonButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT, false));
		// When the incoming filter already fixes an owner, the owner field is disabled, so the
		// search stays tied to that owner.
		view.setOwnerFieldEnabled(Objects.isNull(surveyEventsFilterData.getOwnerId()));
	}
	
	public void performSearch() {
		// The table queries first, then the view switches to showing results.
		qualtricsTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addQualtricsTableAndPerformSearch() {
		qualtricsTablePresenter = view.addQualtricsTable(getProxy(), surveyEventsFilterData);
		qualtricsTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		performSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public QualtricsTablePresenter getQualtricsTablePresenter() {
		return qualtricsTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.ProcessSurveyEventsEvent event) {
		try {
			getEjbProxy().getSurvey().createAndProcessSurveyManagement(getMarinaProxy());
			performSearch();
			view.showNotification("Survey data processed succesfully.");
		}catch(Exception e) {
			Logger.log(e);
			// Shows the message of the wrapped cause when one exists, else the exception's own;
			// the failure is logged and no refresh runs.
			view.showError(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
		}
	}
}
