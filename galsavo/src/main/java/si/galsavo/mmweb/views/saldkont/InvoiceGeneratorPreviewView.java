/*
 * Operations the presenter uses to drive the invoice-generation preview screen: the header form
 * and its list sources, the state and values of both date fields, the group and details tables,
 * the total and count labels, messages, and subviews for owner info, file download and batch
 * printing.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceGeneratorPreviewView extends BaseView {

	/**
	 * The map keys name form fields; for example, "idRacuna" receives the company bank accounts.
	 */
	void init(PaymentData invoiceMainData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	/**
	 * The answer is expected back as a DialogButtonClickedEvent carrying this sender id.
	 */
	void showQuestion(String senderId, String question);
	
	void showNotification(String message);

	void updateInvoiceDataGroupTable(List<PaymentData> invoiceDataGroups);
	
	/**
	 * Receives an empty list when no group is selected.
	 */
	void updateToBeInvoicedDataDetailsTable(List<PaymentData> toBeInvoicedDataDetails);
	
	void setDateFieldInputRequired();
	
	void setMaturityDateFieldInputRequired();
	
	void setDateFieldEnabled(boolean isEnabled);
	
	void setMaturityFieldEnabled(boolean isEnabled);
	
	void setDateFieldValue(Date date);
	
	void setMaturityFieldValue(Date maturityDate);

	void selectInvoiceDataGroupById(Long id);
	
	void updateTotalPrice(String totalPrice);
	
	void updateNumberOfInvoices(String numberOfInvoices);

	void showVesselOwnerInfoView(Long vesselId);
	
	void showOwnerInfoView(Long ownerId);
	
	void showFileDownloadView(FileByteData fileData);
	
	void showBatchPrintFormView(BatchPrint batchPrint);
	
}
