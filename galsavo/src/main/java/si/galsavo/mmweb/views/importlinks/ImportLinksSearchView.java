/*
 * Contract the search presenter drives: init receives the filter and dropdown sources,
 * addImportLinksTable builds the table and returns its presenter, and the other methods toggle
 * buttons, clear the form, read field values and show messages.
 */
package si.galsavo.mmweb.views.importlinks;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ImportLinksSearchView extends BaseView {
	
	void init(VImportLinks importFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	ImportLinksTablePresenter addImportLinksTable(ProxyData proxy, VImportLinks importFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void showError(String error);

	Long getIdFieldValue();

	void showInfo(String message);

	void setSendInvoiceButtonVisible(boolean visible);

	void setDataExchangeButtonVisible(boolean visible);
	
	void showNotification(String notification);

	Long getStatusFieldValue();
}
