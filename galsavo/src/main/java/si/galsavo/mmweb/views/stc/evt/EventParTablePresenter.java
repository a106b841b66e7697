/*
 * Loads an event's participants lazily. The base class asks getNumberOfResults for the total and
 * getResultList for each page, and the backend answers both for the event currently held. If the
 * user has not sorted the table, the default sort on participant.ime applies. Selection changes
 * are forwarded to the global bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EventParTablePresenter extends LazyPresenter<ScEventParticipant> {

	/**
	 * Default sort state, used whenever the user's sort map is empty. Its only entry is
	 * participant.ime mapped to true.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private ScEvent event;
	private EventParTableView view;

	public EventParTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventParTableView view, ScEvent event) {
		super(globalEventBus, presenterEventBus, proxy, view, ScEventParticipant.class);
	    this.event = event;	
	    propSortStates = new LinkedHashMap<>();
	    this.view = view;
		propSortStates.put("participant.ime", true);
		this.view.initView(ScEventParticipant.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		 return getProxy().getEjbProxy().getSTCEvent().getEventParticipantsResultCount(event);
	}
	
	@Override
	public List<ScEventParticipant> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		 return getProxy().getEjbProxy().getSTCEvent().getEventParticipantsResultList(event, startIndex, count, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		// Re-posts the same event object on the global bus, so that subscribers outside this
		// presenter also see selection changes.
		getGlobalEventBus().post(event);
	}
	
	/**
	 * Only swaps the event. Later count and page queries use it, but this method does not reload
	 * the table itself.
	 */
	public void setFilter(ScEvent event) {
		this.event = event;
	}
	
}
