/*
 * Lazy paging presenter for timer rows. The row count and each page fetch go to the backend with
 * the same filter object. When the table supplies no sort order, the fallback is a sort on timerId
 * with the flag set to true. The constructor also asks the backend to update timer data from the
 * timers, before any search runs.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class TimerDataTablePresenter extends LazyPresenter<TimerData> {
	
	private TimerData timerDataFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private TimerDataTableView view;
	
	public TimerDataTablePresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, TimerDataTableView view,
			TimerData timerDataFilterData, int numOfRecordToShow) {
		super(globalEventBus, eventBus, proxy, view, TimerData.class);
		this.timerDataFilterData = timerDataFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		// A LinkedHashMap keeps its insertion order, so the order of added entries is the sort
		// priority.
		propSortStates.put("timerId", true);
		
		view.initView(TimerData.class, "idTimerData", numOfRecordToShow);
		
		// This runs once for every presenter created, so each time the table is built, before the
		// first search.
		getProxy().getEjbProxy().getTimer().updateTimerDataFromTimers(proxy.getMarinaProxy());
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getTimerData().getTimerDataFilterResultsCount(getMarinaProxy(), timerDataFilterData);
	}
	
	@Override
	public List<TimerData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> sortPropertyIds) {
		// An empty sort map from the table falls back to propSortStates, so the results always
		// have at least the timerId ordering.
		return getProxy().getEjbProxy().getTimerData().getTimerDataFilterResultList(getMarinaProxy(), startIndex, count, timerDataFilterData, sortPropertyIds.isEmpty() ? propSortStates : sortPropertyIds);
	}
}
