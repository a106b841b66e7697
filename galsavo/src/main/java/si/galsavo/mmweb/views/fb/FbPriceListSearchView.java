/*
 * Declares what the search presenter needs from its view: building the filter form from a bean and
 * data sources, creating the results table with its presenter, showing results, and changing
 * fields by id.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbPriceListSearchView extends BaseView {
	
	void init(VFbPriceList fbPriceListFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the table presenter the view creates for the given filter bean; the caller keeps it
	 * to run searches.
	 */
	FbPriceListTablePresenter addFbPriceListTable(ProxyData proxy, VFbPriceList vFbPriceList);
	
	void closeView();
	
	void showResultsOnSearch();
	
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	
	void clearFieldValueById(String fieldId);
}
