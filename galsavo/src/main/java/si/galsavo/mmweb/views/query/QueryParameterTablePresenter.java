/*
 * Supplies the lazy table with a count and with pages of query parameter rows, filtered by the
 * filter bean. The bean is held by reference, so each count or page read uses its current values.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.utils.data.QueryParameterViewData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QueryParameterTablePresenter extends LazyPresenter<QueryParameterViewData> {
	
	private QueryParameter queryParameterFilterData;
	/**
	 * Default sort on name, used whenever the user has chosen no sort.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	
	private QueryParameterTableView view;
	
	public QueryParameterTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QueryParameterTableView view, QueryParameter queryParameterFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, QueryParameterViewData.class);
		this.queryParameterFilterData = queryParameterFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("name", true);
		// Rows are QueryParameterViewData with idQueryParameter as the id property, and
		// numOfRecordToShow is passed through as the row count.
		this.view.initView(QueryParameterViewData.class, "idQueryParameter", numOfRecordToShow, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getQueryParameter().getQueryParameterFilterResultsCount(getMarinaProxy(), queryParameterFilterData);
	}

	@Override
	public List<QueryParameterViewData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to the name sort. A non-empty one replaces it entirely
		// and is not merged with it.
		return getProxy().getEjbProxy().getQueryParameter().getQueryParameterFilterResultList(getMarinaProxy(), 
				startIndex, count, queryParameterFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}
