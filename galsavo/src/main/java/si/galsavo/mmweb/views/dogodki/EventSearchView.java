/*
 * The contract that EventSearchPresenter drives: build the filter form, attach a results table,
 * and control the location field and the result display.
 */
package si.galsavo.mmweb.views.dogodki;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventSearchView extends BaseView {

	void init(VDogodki dogodkiFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table's presenter so the search presenter can start and repeat searches with the
	 * given filter bean.
	 */
	EventTablePresenter addEventsTable(ProxyData proxy, VDogodki dogodkiFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);
	

}
