/*
 * View contract for a location search screen: building the filter form from a filter bean,
 * creating the results table, and changing form fields by property id.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbLocationSearchView extends BaseView {

	void init(FbLocation fbLocationFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();	
	/**
	 * Creates the results table view together with its presenter and returns the presenter, which
	 * the caller keeps in order to run searches.
	 */
	FbLocationTablePresenter addFbLocationTable(ProxyData proxy, FbLocation fbLocationFilterData);
	void showResultsOnSearch();
	
	void clearFieldValueById(String fieldId);
	void setFieldEnabledById(String fieldId, boolean enabled);
	void setFieldVisibleById(String fieldId, boolean visible);
	
}
