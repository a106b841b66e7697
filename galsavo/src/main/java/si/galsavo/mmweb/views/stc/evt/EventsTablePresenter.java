/*
 * Feeds the events lazy table by sending count and page queries to the event service, each with
 * the shared filter and the optional portal customer id. When the user has chosen no sort, a
 * default ordering by dateStart, dateEnd, then name applies, kept in that priority by the
 * LinkedHashMap. The constructor sets up the view with the id column, the default row count and a
 * portal or default layout key. Selection changes arriving on the table's local bus are re-posted
 * on the global bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EventsTablePresenter extends LazyPresenter<ScEvent> {
	
	private LinkedHashMap<String, Boolean> propSortStates;
	private ScEvent filter;
	private Long idKupcaPortal;
	private EventsTableView view;

	public EventsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventsTableView view, 
			ScEvent filter, Long idKupcaPortal, boolean isPortal) {
		super(globalEventBus, presenterEventBus, proxy, view, ScEvent.class);
		this.filter = filter;
		this.idKupcaPortal = idKupcaPortal;
		propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("dateStart", true);
		propSortStates.put("dateEnd", true);
		propSortStates.put("name", true);
		this.view.initView(ScEvent.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, isPortal ? "portal" : "default");
	}

	@Override
	public Long getNumberOfResults() {
		// The count and page queries take the same filter and customer id, so the page total stays
		// consistent with the rows.
		return getProxy().getEjbProxy().getSTCEvent().getEventsResultCount(filter, idKupcaPortal);
	}

	@Override
	public List<ScEvent> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getSTCEvent().getEventsResultList(filter, startIndex, count,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates, idKupcaPortal);
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		getGlobalEventBus().post(event);
	}
	
	public void setFilter(ScEvent filter) {
		this.filter = filter;
	}

}
