/*
 * Declares the search view calls the presenter needs: binding the filter form, attaching the
 * invoice table, clearing fields and reacting to a search.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoicePaymentSearchView extends BaseView {

	void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the presenter that owns the newly added table.
	 */
	InvoiceTablePresenter addInvoicesTable(ProxyData proxyData, Class<?> callerClass, VSaldkont saldkontFilterData, Integer numberOfRows, String tablePropertySetId);

	void clearAllFormFields();

	void showResultsOnSearch();

}
