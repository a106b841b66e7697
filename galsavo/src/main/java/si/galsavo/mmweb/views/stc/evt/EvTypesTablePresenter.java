/*
 * Feeds the lazily paged event-type table: the lazy base class asks for the row count and for each
 * page, and both are fetched from the STC event backend. A default sort on "name" with flag true
 * is kept in an insertion-ordered map. It is used whenever the user has chosen no sort. Selection
 * changes from the table's own bus are passed on unchanged to the bus given as global.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EvTypesTablePresenter extends LazyPresenter<ScEvType>{
	
	private LinkedHashMap<String, Boolean> propSortStates;
	private EvTypesTableView view;

	public EvTypesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EvTypesTableView view) {
		super(globalEventBus, presenterEventBus, proxy, view, ScEvType.class);
		propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("name", true);
		
		this.view.initView(ScEvType.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEvent().getEvTypesResultsCount();
	}

	@Override
	public List<ScEvType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map means the default "name" sort is sent instead, so the backend
		// always receives a sort order.
		return getProxy().getEjbProxy().getSTCEvent().getEvTypesResultList(startIndex, count, 
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event){
		getGlobalEventBus().post(event);
	}

}
