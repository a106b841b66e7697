/*
 * Feeds a lazily paged table of one resource class, optionally narrowed to one resource type, from
 * the STC resource service. Counting and page fetching pass the same class and type. Selection
 * events from the table's bus are reposted on the outer bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ResourcesTablePresenter<T extends ScResource> extends LazyPresenter<T> {

	private LinkedHashMap<String, Boolean> propSortStates;
	private Class<T> entityClass;
	/**
	 * Null means no type filter; the parent presenter reads it back to pick the class to
	 * instantiate on insert and the class its clicks target.
	 */
	private ScResType resType = null;
	private ResourcesTableView<T> view;

	public ResourcesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ResourcesTableView<T> view, String defaultSortColumn, Class<T> entityClass, ScResType resType) {
		super(globalEventBus, presenterEventBus, proxy, view, entityClass);
		this.entityClass = entityClass;
		this.resType = resType;
		propSortStates = new LinkedHashMap<>();
		this.view = view;

		// Fallback sort used whenever the user has set no sort; the parent passes the class's
		// DEFAULT_SORT_COLUMN or "id".
		propSortStates.put(defaultSortColumn, true);
		this.view.initView(entityClass, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCResource().getResourcesCount(entityClass, resType);
	}

	@Override
	public List<T> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user map means no column sort was chosen, so the default column sort is sent
		// instead.
		return getProxy().getEjbProxy().getSTCResource().getResourcesList(entityClass, resType, startIndex, count,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		// Reposting lets the outer presenter see selections made in this table.
		getGlobalEventBus().post(event);
	}

	public ScResType getResType() {
		return resType;
	}

}
