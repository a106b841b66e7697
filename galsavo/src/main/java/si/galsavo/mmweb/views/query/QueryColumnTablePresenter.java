/*
 * Supplies the rows for the query column table. Both the count and each page come from the query
 * column service and are filtered by the bean passed in at construction. Sorting falls back to a
 * default on position when the user has chosen no sort.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.utils.data.QueryColumnViewData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QueryColumnTablePresenter extends LazyPresenter<QueryColumnViewData> {
	
	private QueryColumn queryColumnFilterData;
	/**
	 * The default sort, used only when the caller passes an empty map; it holds one entry,
	 * position mapped to true.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private QueryColumnTableView view;

	public QueryColumnTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QueryColumnTableView view, QueryColumn queryColumnFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, QueryColumnViewData.class);
		this.queryColumnFilterData = queryColumnFilterData;
		propSortStates = new LinkedHashMap<>();
		this.view = view;

		propSortStates.put("position", true);
		// The view is set up here with idQueryColumn as the row id property and the caller's page
		// size.
		this.view.initView(QueryColumnViewData.class, "idQueryColumn", numOfRecordToShow, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getQueryColumn().getQueryColumnFilterResultsCount(getMarinaProxy(), queryColumnFilterData);
	}

	@Override
	public List<QueryColumnViewData> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user map selects the default, so a first load sorts on {position=true}; any
		// user sort replaces the default entirely rather than being merged with it.
		return getProxy().getEjbProxy().getQueryColumn().getQueryColumnFilterResultList(getMarinaProxy(), startIndex, count, queryColumnFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
