/*
 * Supplies paged ScEvSub rows to a lazy table, restricted by the event type ID held in evTypeId.
 * When the table gives no sort state, the rows are sorted by name.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class EvSubTablePresenter extends LazyPresenter<ScEvSub> {

	/**
	 * Default sort, used whenever the table passes an empty sort map.
	 */
	private LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
	private Long evTypeId;
	private EvSubTableView view;

	public EvSubTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, EvSubTableView view, Long evTypeId) {
		super(eventBus, viewEventBus, proxy, view, ScEvSub.class);
		// May be null; EvSubViewImpl builds the table with null.
		this.evTypeId = evTypeId;
		this.view = view;
		this.propSortStates.put("name", true);
		this.view.initView(ScEvSub.class, "id",
				Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		// The count and list calls pass the same evTypeId and the same true flag, so the row count
		// matches the pages.
		return getProxy().getEjbProxy().getSTCEvent().getEvSubsResultsCount(evTypeId, true);
	}

	@Override
	public List<ScEvSub> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> propSortStates) {
		return getProxy().getEjbProxy().getSTCEvent().getEvSubsResultList(startIndex, count, evTypeId,
				propSortStates.isEmpty() ? this.propSortStates : propSortStates, true);
	}
	
	/**
	 * Takes effect only on the next search; EvSubPresenter calls search right after setting it.
	 */
	public void setEvTypeId(Long evTypeId) {
		this.evTypeId = evTypeId;
	}

}
