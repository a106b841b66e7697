/*
 * Contract the search presenter uses to build and control the transaction export filter window and
 * its result table.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TransactionExportSearchView extends BaseView {
	
	public void init(VTransactionExport transactionExportFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Returns the presenter of the table it creates, so the caller can start searches on it.
	 */
	public TransactionExportTablePresenter addTransactionExportTable(ProxyData proxy, VTransactionExport transactionExportFilterData);
	public void clearAllFormFields();
	public void showResultsOnSearch();
	public void setNnlocationIdFieldEnabled(boolean enabled);
	public void setNnlocationIdFieldVisible(boolean visible);
	
}
