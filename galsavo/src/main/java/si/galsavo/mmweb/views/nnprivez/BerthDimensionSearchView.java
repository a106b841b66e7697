/*
 * Search window contract: bind the filter entity, create and attach the results table and return
 * its presenter, clear the filter fields, and react after a search.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthDimensionSearchView extends BaseView {
	void init(BerthDimension pbBerthDimensionFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	BerthDimensionTablePresenter addBerthDimensionTable(ProxyData proxy, BerthDimension berthDimensionFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
}
