/*
 * Feeds the survey event table page by page: the lazy base asks for a total count and for row
 * slices, and both go to the survey bean with the marina proxy and the stored filter bean. The
 * constructor sets up the view with id as key property, the default row count and the default
 * column set.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QualtricsTablePresenter extends LazyPresenter<VSurveyEvents> {

	private VSurveyEvents surveyFilterData;
	
	public QualtricsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QualtricsTableView view, VSurveyEvents surveyFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSurveyEvents.class);
		this.surveyFilterData = surveyFilterData;
		view.initView(VSurveyEvents.class, "id", getNumberOrRows(),
				getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getSurvey().getSurveyEventsFilterResultsCount(getMarinaProxy(), surveyFilterData);
	}

	@Override
	public List<VSurveyEvents> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the slice, e.g. 40 and 20 for rows 41 to 60; the sort map is
		// passed through in its insertion order.
		return getEjbProxy().getSurvey().getSurveyEventsFilterResultList(getMarinaProxy(), 
				startIndex, count, surveyFilterData, userPropSortStates);
	}
}
