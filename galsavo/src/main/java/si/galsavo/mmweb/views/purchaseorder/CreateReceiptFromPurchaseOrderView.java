/*
 * Contract the receipt presenter drives: building the form fields, detail table and buttons,
 * setting which fields are required or enabled, refreshing the table, and showing messages,
 * questions, column options or closing.
 */
package si.galsavo.mmweb.views.purchaseorder;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mmweb.views.base.BaseView;

public interface CreateReceiptFromPurchaseOrderView extends BaseView {

	/**
	 * The presenter calls this before any add method, passing the order bean with its date and
	 * warehouse already set.
	 */
	public void init(PurchaseOrder dokumentData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	/**
	 * The senderId comes back on the dialog's button event, so the presenter can match the answer
	 * to its question.
	 */
	public void showQuestion(String senderId, String question);
	
	public void closeView();
	
	public void addDateField();
	
	public void addIdLokacijaField();
	
	public void addCommentField();
	
	public void addToBeReceivedPurchaseDetailsTable(int numOfRows);
	
	public void addTotalPriceLabel();
	
	public void addNavigationButtons();
	
	public void setDateFieldEnabled(boolean enabled);
	
	public void setDateFieldInputRequired();
	
	public void setCommentFieldInputRequired();
	
	public void setCancelDataDetailTableColumnVisible(String propertyId, boolean visible);
	
	/**
	 * The presenter passes its whole detail list, including entries whose selected flag is false.
	 */
	public void updateToBeReceivedPurchaseDetailsTable(List<VPurchaseDetail> purchaseDetails);
	
	public void updateTotalPrice(String totalPrice);
	
	public void showTableColumnOptionsView(String propertyId);
	
	public void showBatchPrintFormView(BatchPrint reportData);
	
	public void showFileDownloadView(FileByteData fileByteData);
	
}
