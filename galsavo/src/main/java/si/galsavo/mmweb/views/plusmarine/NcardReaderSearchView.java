/*
 * Contract between a presenter and the NcardReader search window. init builds the filter form from
 * a filter bean and data sources, addNcardReaderTable attaches a results table and returns its
 * presenter, and the show methods report messages.
 */
package si.galsavo.mmweb.views.plusmarine;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface NcardReaderSearchView extends BaseView {

	void init(NcardReader ncardReaderFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	NcardReaderTablePresenter addNcardReaderTable(ProxyData proxyData, NcardReader ncardReaderFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	
	void showError(String error);
	void showInfo(String message);
	void showNotification(String notification);
}
