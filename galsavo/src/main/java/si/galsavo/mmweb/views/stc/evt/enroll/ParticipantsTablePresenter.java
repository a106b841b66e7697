/*
 * Supplies pages of VScEventpar rows for one event to a lazy table view. The base LazyPresenter
 * asks for the total count and for pages by start index, size and sort order. The last fetched
 * page is kept, so callers can read it back or take its customer ids.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.VScEventpar;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ParticipantsTablePresenter extends LazyPresenter<VScEventpar> {
	
	private LinkedHashMap<String, Boolean> propSortStates;
	private ScEvent event;
	private List<VScEventpar> resultList;
	private ParticipantsTableView view;
	
	public ParticipantsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ParticipantsTableView view, ScEvent event) {
		super(globalEventBus, presenterEventBus, proxy, view, VScEventpar.class);
		this.event = event;
		propSortStates = new LinkedHashMap<>();
		this.view = view;
		// Default sort, used whenever the user has chosen none.
		propSortStates.put("owner", true);
		
		// Rows are identified by the scEventparId property, and the page size comes from the
		// configuration default.
		this.view.initView(VScEventpar.class, "scEventparId", Config.DEFAULT_NUM_OF_TABLE_ROWS);
	}
	
	@Override
	public Long getNumberOfResults() {
		// Uses the same event and null filter as the list query, so the count matches the paged
		// rows.
		return getProxy().getEjbProxy().getSTCEnroll().getVScEventparResultCount(event, null);
	}
	
	@Override
	public List<VScEventpar> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to the default sort on owner.
		resultList = getProxy().getEjbProxy().getSTCEnroll().getVScEventparResultList(event, null, startIndex, count, 
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates, getProxy().getMarinaProxy());
		return resultList;
	}

	public List<VScEventpar> getResultList() {
		return resultList;
	}

	public List<Long> getKupciIdResultList() {
		// Returns null rather than an empty list when no page has been fetched yet or the last
		// page was empty.
		if(Utils.isNullOrEmpty(resultList)) {
			return null;
		}
		// Keeps the page order. For example, a page of 3 rows gives 3 ids.
		List<Long> kupciIdList = new ArrayList<>(resultList.size());
		for(VScEventpar scEventParticipant : resultList) {
			kupciIdList.add(scEventParticipant.getKupciId());
		}
		return kupciIdList;
	}
}
