/*
 * Lazy-loading table presenter for liveaboards: it configures the table view once and answers
 * count and page requests by querying the liveaboard service with the shared filter object, so
 * changes made to that object show up on the next search.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class LiveaboardTablePresenter extends LazyPresenter<Liveaboard> {
	
	private Liveaboard liveaboardFilterData;

	public LiveaboardTablePresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, LiveaboardTableView view,
			Liveaboard liveaboardFilterData) {
		super(globalEventBus, eventBus, proxy, view, Liveaboard.class);
		this.liveaboardFilterData = liveaboardFilterData;
		// Rows are keyed by the id property, the page size comes from configuration and the column
		// layout uses the property set named default.
		view.initView(Liveaboard.class, "id", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getLiveaboard().getLiveaboardFilterResultsCount(getMarinaProxy(), liveaboardFilterData);
	}

	@Override
	public List<Liveaboard> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getLiveaboard().getLiveaboardFilterResultList(
				getMarinaProxy(), startIndex, count, liveaboardFilterData, userPropSortStates);
	}

}
