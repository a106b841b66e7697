/*
 * Contract for the sell phase search window: build the filter form, attach the results table,
 * clear the filters, and react after a search.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SellPhaseSearchView extends BaseView {

	void init(NnsellPhase sellPhaseFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();

	/**
	 * Returns the table's presenter so the caller can start searches on it.
	 */
	SellPhaseTablePresenter addSellPhaseTable(ProxyData proxyData, NnsellPhase sellPhaseFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
}
