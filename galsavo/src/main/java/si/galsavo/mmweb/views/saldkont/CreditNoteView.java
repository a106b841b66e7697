/*
 * Operations a credit note presenter calls on its window. It initialises the window once with the
 * payment bean and data sources, then uses separate add methods to build the date and comment
 * fields, the editable details table, the total label and the buttons. Other calls mark fields as
 * required, refresh the data, or open messages and follow-up windows.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CreditNoteView extends BaseView {

	void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void showQuestion(String senderId, String question);

	void closeView();

	void addDateField();

	void addCommentField();

	/**
	 * numRows sets how many rows the details table shows at once.
	 */
	void addToBeInvoicedDataDetailsTable(int numRows);

	void addTotalPriceLabel();

	void addNavigationButtons();

	void setDateFieldEnabled(boolean enabled);

	void setDateFieldInputRequired();

	void setCommentFieldInputRequired();

	void setInvoiceDataDetailTableColumnVisible(String columnId, boolean visible);

	void updateToBeInvoicedDataDetailsTable(List<PaymentData> invoiceDataDetails);

	void updateTotalPrice(String totalPrice);

	void showTableColumnOptionsView(String selectedTableColumnId);

	void showBatchPrintFormView(BatchPrint oizInvoicePrint);

	void showFileDownloadView(FileByteData fileData);

}
