/*
 * The window operations the card type search presenter relies on: building the filter form,
 * attaching the result table and resetting the filter.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CardTypeSearchView extends BaseView{

	void init(NcardType cardTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Creates the table and returns its presenter so the caller can trigger searches.
	 */
	CardTypeTablePresenter addCardTypeTable(ProxyData proxyData, NcardType cardTypeFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

}
