/*
 * Operations the search presenter calls on its window: build the bound filter form, attach the
 * result table and return its presenter, react after a search, and clear one field by property id.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceFilterSearchView extends BaseView {
	
	void init(Nnstofilter serviceFilterFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	ServiceFilterTablePresenter addServiceFilterTable(ProxyData proxy, Nnstofilter serviceFilterFilterData);
	void showResultsOnSearch();
	void clearFieldValueById(String propertyId);
	
}
