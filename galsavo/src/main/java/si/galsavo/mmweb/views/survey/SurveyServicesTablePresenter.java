/*
 * Supplies a lazily loaded survey-services table from the survey EJB. The total row count and each
 * requested page are both queried with the filter bean captured at construction. The constructor
 * sets up the view with its id property, page size and property set, then asks for a cell style
 * generator.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SurveyServicesTablePresenter extends LazyPresenter<SurveyServices> {

	private SurveyServices surveyServicesFilterData;

	public SurveyServicesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SurveyServicesTableView view, SurveyServices surveyServicesFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, SurveyServices.class);
		this.surveyServicesFilterData = surveyServicesFilterData;
		// Passes surveyServicesId as the id property, the configured default row count, and the
		// "default" property set.
		view.initView(SurveyServices.class, "surveyServicesId", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getSurvey().getSurveyServicesFilterResultsCount(getMarinaProxy(), surveyServicesFilterData);
	}

	@Override
	public List<SurveyServices> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page. The sort states keep the LinkedHashMap's insertion
		// order when passed to the EJB.
		return getEjbProxy().getSurvey().getSurveyServicesFilterResultList(getMarinaProxy(), startIndex, count, surveyServicesFilterData, userPropSortStates);
	}
}
