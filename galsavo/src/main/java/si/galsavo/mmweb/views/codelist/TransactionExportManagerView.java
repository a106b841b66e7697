/*
 * Manager view contract: the search view plus lifecycle calls, enabled and visible switches for
 * the insert and edit buttons, and opening the form window for a given TransactionExport.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.TransactionExport;

public interface TransactionExportManagerView extends TransactionExportSearchView {
	
	public void initView();
	public void closeView();
	public void setInsertTransactionExportButtonEnabled(boolean enabled);
	public void setEditTransactionExportButtonEnabled(boolean enabled);
	public void setInsertTransactionExportButtonVisible(boolean visible);
	public void setEditTransactionExportButtonVisible(boolean visible);
	public void showTransactionExportFormView(TransactionExport transactionExport);

}
