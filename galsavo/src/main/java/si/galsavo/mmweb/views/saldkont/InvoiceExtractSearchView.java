/*
 * Contract a search presenter uses to build and drive an invoice extract search window: a filter
 * form, a results table and form clearing.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceExtractSearchView extends BaseView {

	void init(VSaldkontIzpisek saldkontIzpisekFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the new table's presenter so the caller can start searches on it.
	 */
	InvoiceExtractTablePresenter addInvoiceExtractTable(ProxyData proxyData, VSaldkontIzpisek saldkontIzpisekFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
