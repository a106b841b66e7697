/*
 * Feeds a lazily paged table of resource types from the STC resource service by answering the
 * inherited lazy presenter's count and page requests. It also reposts the table's selection events
 * from the table's own bus onto the outer bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ResTypesTablePresenter extends LazyPresenter<ScResType> {

	private LinkedHashMap<String, Boolean> propSortStates;
	private ResTypesTableView view;

	public ResTypesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ResTypesTableView view) {
		super(globalEventBus, presenterEventBus, proxy, view, ScResType.class);
		propSortStates = new LinkedHashMap<>();
		this.view = view;

		// Fallback sort state, used whenever the user has set no sort, so the first load is
		// ordered by name.
		propSortStates.put("name", true);
		this.view.initView(ScResType.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCResource().getResTypesResultsCount();
	}

	@Override
	public List<ScResType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user map means no column sort was chosen, so the default name sort is sent
		// instead.
		return getProxy().getEjbProxy().getSTCResource().getResTypesResultList(startIndex, count,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		// Selection events arrive on the table's local bus; reposting them lets listeners on the
		// outer bus react.
		getGlobalEventBus().post(event);
	}

}
