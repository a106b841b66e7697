/*
 * Lazy, paged table presenter for VSurveyDays rows. The constructor configures the view with
 * surveyDaysId as the item id, the configured default row count and the default property set, then
 * adds the cell style generator. Count and page loads both call the survey service with the filter
 * bean shared with the search form.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SurveyDaysTablePresenter extends LazyPresenter<VSurveyDays> {
	
	private VSurveyDays surveyDaysFilterData;

	public SurveyDaysTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SurveyDaysTableView view, VSurveyDays surveyDaysFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSurveyDays.class);
		this.surveyDaysFilterData = surveyDaysFilterData;
		view.initView(VSurveyDays.class, "surveyDaysId", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getSurvey().getSurveyDaysFilterResultsCount(getMarinaProxy(), surveyDaysFilterData);
	}

	@Override
	public List<VSurveyDays> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page. The sort map passes through unchanged, and as a
		// LinkedHashMap it keeps sort properties in insertion order.
		return getEjbProxy().getSurvey().getSurveyDaysFilterResultList(getMarinaProxy(), startIndex, count, surveyDaysFilterData, userPropSortStates);
	}

}
