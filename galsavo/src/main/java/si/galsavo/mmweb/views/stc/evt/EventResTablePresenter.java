/*
 * Feeds the lazily loaded event-res table by passing paging and sort requests to the STC event
 * service, filtered by eventId and evResId. The view is initialised from the constructor with "id"
 * as the key property and the default row count.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class EventResTablePresenter extends LazyPresenter<VScEventRes>{

	/**
	 * Default sort used when the user has chosen none; insertion order sets priority: dateRes,
	 * then timeStart, timeEnd, scResTypeName and id, each flagged true.
	 */
	private LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();

	private Long eventId;
	private Long evResId;
	private EventResTableView view;
	
	public EventResTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventResTableView view,
			Long eventId, Long evResId) {
		super(globalEventBus, presenterEventBus, proxy, view, VScEventRes.class);
		this.eventId = eventId;
		this.evResId = evResId;
		this.view = view;
		
		propSortStates.put("dateRes", true);
		propSortStates.put("timeStart", true);
		propSortStates.put("timeEnd", true);
		propSortStates.put("scResTypeName", true);
		propSortStates.put("id", true);
		
		this.view.initView(VScEventRes.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEvent().getEventResResultCount(eventId, evResId, true);
	}

	@Override
	public List<VScEventRes> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to propSortStates, so pages are never requested
		// unsorted.
		return getProxy().getEjbProxy().getSTCEvent().getEventResResultList(startIndex, count, eventId, evResId, 
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates, true);
	}

	/**
	 * Only changes the filter for the next count and page queries; it does not reload the view
	 * itself.
	 */
	public void setEvResId(Long evResId) {
		this.evResId = evResId;
	}

}
