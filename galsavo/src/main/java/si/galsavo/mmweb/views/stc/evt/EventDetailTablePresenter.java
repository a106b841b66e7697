/*
 * Lazily loaded, paged table of event details that match a filter bean; the base LazyPresenter
 * calls getNumberOfResults and getResultList, and both ask the event-detail service with the same
 * filter.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class EventDetailTablePresenter extends LazyPresenter<ScEventDetail>{

	private ScEventDetail eventDetailFilterData;
	
	private LinkedHashMap<String, Boolean> propSortStates;
	private EventDetailTableView view;
	
	public EventDetailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventDetailTableView view, ScEventDetail eventDetailFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, ScEventDetail.class);
		this.eventDetailFilterData = eventDetailFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		// Default sort, dateFrom with flag true, used whenever the user sort map is empty.
		propSortStates.put("dateFrom", true);
		// idScEventDetail is passed as the id property, with the caller's row count.
		this.view.initView(ScEventDetail.class, "idScEventDetail", 
				numOfRecordToShow, null);
	}

	@Override
	public Long getNumberOfResults() {
		// The count uses the same filter as the list, so the page total matches the rows fetched.
		return getProxy().getEjbProxy().getSTCEventDetail().getEventDetailFilterResultsCount(eventDetailFilterData);
	}

	@Override
	public List<ScEventDetail> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getSTCEventDetail().getEventDetailFilterResultList(startIndex, count, 
				eventDetailFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
	public ScEventDetail getEventDetailFilterData() {
		return eventDetailFilterData;
	}
}
