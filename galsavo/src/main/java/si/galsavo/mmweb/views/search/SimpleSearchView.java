/*
 * View contract for a filter form plus a lazy results table. It also clears the form, receives the
 * show-results flags, and closes.
 */
package si.galsavo.mmweb.views.search;

import java.util.LinkedHashMap;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SimpleSearchView<T> extends BaseView {

	public void init(Class<T> targetClass, T filterData);
	
	/**
	 * Returns the table presenter; searches run through it, so the caller must keep it.
	 */
	public SimpleLazyTablePresenter<T> addSimpleLazyTable(ProxyData proxy, Class<T> targetClass, String idFieldName, Class<?> idClass,
															int numberOfRecordsToShow, T filterData, LinkedHashMap<String, Boolean> propertiesSortStates);
	
	public void clearAllFormFields();
	
	public void setShowResultsOnViewOpen(boolean showResultsOnViewOpen);
	
	public void showResultsOnSearch();
	
	public void closeView();
}
