/*
 * Defines the calls the cancellation presenter makes on its window. These calls build the window,
 * set field state, refresh the table and total, and open dialogs. User input is not returned
 * through this interface; it reaches the presenter as events on the presenter event bus.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mmweb.views.base.BaseView;

public interface CancelWarehouseDocumentView extends BaseView {

	/**
	 * The presenter passes null for dataSourceMap.
	 */
	void init(SDokument dokumentData, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void showQuestion(String senderId, String question);
	void closeView();
	void addDateField();
	void addCommentField();
	void addToBeCanceledDataDetailsTable(int numRows);
	void addTotalPriceLabel();
	void addNavigationButtons();
	void setDateFieldEnabled(boolean enabled);
	void setDateFieldInputRequired();
	void setCommentFieldInputRequired();
	void setCancelDataDetailTableColumnVisible(String columnId, boolean visible);
	/**
	 * Replaces the table contents with the given rows.
	 */
	void updateToBeCanceledDataDetailsTable(List<SPromet> cancelDataDetails);
	/**
	 * Needs addTotalPriceLabel to have been called first, because that call creates the label.
	 */
	void updateTotalPrice(String totalPrice);
	void showTableColumnOptionsView(String columnId);
	void showBatchPrintFormView(BatchPrint batchPrint);
	void showFileDownloadView(FileByteData fileByteData);
}
