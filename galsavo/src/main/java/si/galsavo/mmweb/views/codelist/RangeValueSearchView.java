/*
 * The contract for the range-value search window: bind the filter bean with its data sources,
 * create the results table and return its presenter, clear the filters, and react after a search.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RangeValueSearchView extends BaseView { 
	
	void init(VRangeValue rangeValueFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	RangeValueTablePresenter addRangeValueTable(ProxyData proxy, VRangeValue rangeValueFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
}
