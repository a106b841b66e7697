/*
 * Operations StateSearchPresenter uses on the search window: binding the filter and combo data,
 * adding the results table and getting back its presenter, and clearing filter fields by property
 * id.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface StateSearchView extends BaseView {
	
	public void init(VNnstate nnstateFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	public void closeView();
	
	public StateTablePresenter addStateTable(ProxyData proxyData, VNnstate nnstateFilterData);
	
	public void showResultsOnSearch();
	
	public void clearFieldValueById(final String id);
	
}
