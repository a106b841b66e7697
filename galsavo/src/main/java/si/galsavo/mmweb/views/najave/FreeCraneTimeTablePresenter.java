/*
 * Feeds the free crane time table page by page from the announcement service. The total count and
 * each page come from the same service with the marina proxy and the same filter, so page counts
 * match the rows that are returned. The constructor sets up the view at once, keyed by the "id"
 * property and showing the given number of rows.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.utils.data.FreeCraneTimeData;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FreeCraneTimeTablePresenter extends LazyPresenter<FreeCraneTimeData> {

	/**
	 * The filter is held for the presenter's whole life, and every count and page query uses this
	 * same object.
	 */
	private FreeCraneTimeFilterData freeTimeCraneFilterData;
	private FreeCraneTimeTableView view;

	public FreeCraneTimeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FreeCraneTimeTableView view, FreeCraneTimeFilterData freeTimeCraneFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, FreeCraneTimeData.class);

		this.freeTimeCraneFilterData = freeTimeCraneFilterData;
		this.view = view;
		this.view.initView(FreeCraneTimeData.class, "id", numOfRecordToShow, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getNajave().getFreeCraneTimeDataFilterResultsCount(getMarinaProxy(),
				freeTimeCraneFilterData);
	}

	@Override
	public List<FreeCraneTimeData> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getNajave().getFreeCraneTimeDataResultList(getMarinaProxy(), startIndex, count,
				freeTimeCraneFilterData);
	}
}
