/*
 * Supplies paged, sorted QueryDB rows to a lazy table view. Both the row count and each page are
 * fetched from the query EJB, and every call applies the filter object captured at construction.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QueryTablePresenter extends LazyPresenter<QueryDB> {

	private QueryDB queryFilterData;
	/**
	 * Default sort map from property name to a flag, kept in insertion order. It holds only "name"
	 * mapped to true and is used whenever the caller supplies no sort of its own.
	 */
	private LinkedHashMap<String,Boolean> propSortStates;
	private QueryTableView view;
	

	public QueryTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QueryTableView view,
			QueryDB queryFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, QueryDB.class);
		this.queryFilterData = queryFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("name", true);
		this.view.initView(QueryDB.class, "idQuery",numOfRecordToShow,null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getQueryDB().getQueryFilterResultsCount(getMarinaProxy(), queryFilterData);
	}

	@Override
	public List<QueryDB> getResultList(int startIndex, int count,LinkedHashMap<String,Boolean> userPropSortStates) {
		// An empty user sort map falls back to the default "name" ordering. A non-empty one
		// replaces the default entirely rather than being merged with it.
		return getProxy().getEjbProxy().getQueryDB().getQueryFilterResultList(getMarinaProxy(), startIndex, count, queryFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

	public List<QueryDB> getAllResultList(){
		// Passes -1 for both start index and count instead of a page window, and always uses the
		// default sort rather than any user choice.
		return getEjbProxy().getQueryDB().getQueryFilterResultList(getMarinaProxy(), -1, -1, queryFilterData, propSortStates);
	}
}
