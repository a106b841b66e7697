/*
 * Supplies a lazily paged table of VOpomini rows. The row count and each page come from the
 * reminder service, filtered by the bean given at construction, which is passed at every call, so
 * edits to that bean shape the next fetch. The constructor also initialises the view, keyed by the
 * id property with the default row count.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReminderTablePresenter extends LazyPresenter<VOpomini> {

	private VOpomini opominiFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public ReminderTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReminderTableView view, VOpomini opominiFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VOpomini.class);
		this.opominiFilterData = opominiFilterData;
		propSortStates = new LinkedHashMap<>();
		// Default sort used whenever the user has picked no sort column.
		propSortStates.put("datumKreiranja", false);
		view.initView(VOpomini.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, getTablePropertySetId());
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Uses the same filter bean as getResultList, so the count matches the rows that paging
		// can reach.
		return getEjbProxy().getReminder().getVOpominiFilterResultsCount(getProxy().getLocale(), opominiFilterData);
	}

	@Override
	public List<VOpomini> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// fall back to the default sort order when the user has not chosen one
		return getEjbProxy().getReminder().getVOpominiResultList(getProxy().getLocale(), startIndex, count, opominiFilterData,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}
