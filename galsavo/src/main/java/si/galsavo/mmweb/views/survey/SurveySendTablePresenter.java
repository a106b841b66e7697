/*
 * Feeds a lazy table of SurveySend rows by asking the survey service for a total count and for one
 * page at a time, always filtered by the same SurveySend bean. The constructor configures the
 * view, so the table is ready as soon as this presenter exists.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SurveySendTablePresenter extends LazyPresenter<SurveySend> {

	private SurveySend surveySendFilterData;
	
	public SurveySendTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SurveySendTableView view, SurveySend surveySendFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, SurveySend.class);
		this.surveySendFilterData = surveySendFilterData;
		// Passes "surveySendId" as the property name, the row count from
		// Config.DEFAULT_NUM_OF_TABLE_ROWS and the property set "default".
		view.initView(SurveySend.class, "surveySendId", getNumberOrRows(), getTablePropertySetId());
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
		// Uses the same filter object as getResultList, so the count and the pages describe one
		// result set.
		return getEjbProxy().getSurvey().getSurveySendFilterResultsCount(getMarinaProxy(), surveySendFilterData);
	}

	@Override
	public List<SurveySend> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The paging values and the user's sort states go to the service unchanged, together with
		// the filter.
		return getEjbProxy().getSurvey().getSurveySendFilterResultList(getMarinaProxy(), startIndex, count, surveySendFilterData, userPropSortStates);
	}
}
