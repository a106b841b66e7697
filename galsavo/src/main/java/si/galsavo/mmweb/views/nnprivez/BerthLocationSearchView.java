/*
 * Contract between the search presenter and its window: build the filter form, attach the results
 * table, clear the filters and react to a search.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthLocationSearchView extends BaseView {

	void init(Nnobjekt nnobjektFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the new table, which the caller uses to run searches.
	 */
	BerthLocationTablePresenter addBerthLocationTable(ProxyData proxyData, Nnobjekt nnobjektFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();

}
