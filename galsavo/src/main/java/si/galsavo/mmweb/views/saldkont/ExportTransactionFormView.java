/*
 * Contract a presenter uses to drive the transaction export window. init binds the bean and must
 * precede the add*Field calls, each of which places one bound field. The last two methods swap the
 * download content and toggle its button.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.views.base.BaseView;

public interface ExportTransactionFormView extends BaseView {

	void init(VTransactionExport transactionExport, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void addDateField();

	void addDateFromField();

	void addDateToField();

	void addMarkExportedField();
	
	void addGenerateOppositeTransactionsField();
	
	void addTransactionDateField();
	
	void setExportFileDownloadResource(byte[] fileData, String fileName);
	
	void setDownloadExportFileButtonVisible(boolean visible);
}
