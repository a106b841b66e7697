/*
 * Window contract used by InvoiceSearchPresenter. The presenter calls init first, then
 * addInvoicesTable and setOwnerFilterFieldVisible. Its button event handlers later call
 * clearAllFormFields and showResultsOnSearch.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceSearchView extends BaseView {

	void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	InvoiceTablePresenter addInvoicesTable(ProxyData proxy, Class<?> callerClass, VSaldkont saldkontFilterData);
	void closeView();
	void clearAllFormFields();
	void showResultsOnSearch();
	void setSearchButtonEnterKeyClickShortcut();
	void removeSearchButtonClickShortcut();
	void setOwnerFilterFieldVisible(boolean visible);
}
