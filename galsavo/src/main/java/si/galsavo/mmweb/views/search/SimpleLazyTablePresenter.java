/*
 * Supplies a lazy table with its row count and its pages of rows. Both come from the common filter
 * utilities, using one fixed filter object, id field and id class. The filter object is the same
 * one the search view receives for its form. A default sort order is used whenever the user has
 * chosen none.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mmweb.data.ProxyData;

public class SimpleLazyTablePresenter<T> extends LazyPresenter<T> {

	private Class<T> targetClass;
    private T filterData;
    private String idFieldName;
    private Class<?> idClass;
    private LinkedHashMap<String, Boolean> propertiesSortStates;
    private SimpleLazyTableView<T> view;
    
	public SimpleLazyTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SimpleLazyTableView<T> view,
									Class<T> targetClass, T filterData, String idFieldName, Class<?> idClass,
									LinkedHashMap<String, Boolean> propertiesSortStates, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, targetClass);
		this.targetClass = targetClass;
		this.filterData = filterData;
		this.idFieldName = idFieldName;
		this.idClass = idClass;
		this.propertiesSortStates = propertiesSortStates;
		
		this.view = view;
		// Configures the table for the entity class, id field and page size; the last argument is
		// always null from here.
		this.view.initView(targetClass, idFieldName, numOfRecordToShow, null);
	}

	@Override
	public Long getNumberOfResults() {
		// Uses the same filter, id field and id class as the page query, so the count and the
		// pages describe one result set.
		return getProxy().getEjbProxy().getUtils().getCommonFilterResultsCount(filterData, idFieldName, idClass);
	}

	@Override
	public List<T> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The user's sort map must be non-null. When it is empty, for example before any column
		// header is clicked, the default sort given at construction applies instead.
		return getProxy().getEjbProxy().getUtils().getCommonFilterResultList(startIndex, count, targetClass, filterData, idFieldName, idClass,
																				userPropSortStates.isEmpty() ? propertiesSortStates : userPropSortStates);
	}
	
}
