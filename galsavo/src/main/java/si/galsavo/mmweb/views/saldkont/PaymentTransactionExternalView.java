/*
 * Declares what a presenter can ask of the external payment-transaction screen. The presenter
 * first calls init with a filter bean and the list sources for its combo boxes, then
 * addPaymentTransactionExternalTable, which returns the table's own presenter. After that it
 * drives the screen through these calls: messages and yes/no questions, enabling, clearing or
 * hiding filter fields by id, showing or hiding action buttons, reading the status filter,
 * refreshing table rows and footers, changing row selection and opening a single transaction's
 * form.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTransactionExternalView extends BaseView {
	
	void init(VPaymentTransaction vPaymentTransactionFilter, Map<String, ListDataSource<?>> listDataSourcesMap);
	
	/**
	 * Must follow init, because the table and its action buttons are placed below the filter and
	 * search controls that init builds.
	 */
	PaymentTransactionExternalTablePresenter addPaymentTransactionExternalTable(ProxyData proxyData,
			VPaymentTransaction vPaymentTransaction);
	
	void showNotification(String message);
	
	void showWarning(String message);
	
	void showError(String message);
	
	/**
	 * senderId is handed to the dialog together with the question.
	 */
	void showYesNoQuestion(String senderId, String question);
	
	/**
	 * fieldId is a property id of the filter bean, such as "status" or "reference".
	 */
	void clearFieldValueById(String fieldId);
	
	void setFieldEnabledById(String fieldId, boolean enable);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	
	void setCreatePaymentButtonVisible(boolean visible);
	
	void setReopenPaymentTransactionButtonVisible(boolean visible);
	
	void setApplyPaymentTransactionButtonVisible(boolean visible);
	
	void setMarkPaymentTransactionAsUnappliedButtonVisible(boolean visible);
	
	void setIgnorePaymentTransactionButtonVisible(boolean visible);
	
	void setIgnoreAllFromFilePaymentTransactionButtonVisible(boolean visible);
	
	void setFileUploadButtonVisible(boolean visible);
	
	void setAutoImportTransactionDataButtonVisible(boolean visible);
	
	void setShowOutstandingFieldVisible(Boolean visible);
	
	void setShowOutstandingFieldValue(Boolean value);
	
	/**
	 * Returns the converted value of the status filter.
	 */
	Integer getStatusFieldValue();
	
	void updatePaymentTransactionTable(List<VPaymentTransaction> vPaymentTransactions);
	
	/**
	 * Keys are table column ids and values are the footer texts to show under those columns.
	 */
	void setPaymentTransactionTableFooterValues(Map<String, String> values);
	
	void selectPaymentTransaction(Long paymentTransactionId);
	
	void unselectPaymentTransaction(Long paymentTransactionId);
	
	void showPaymentTransactionFormView(PaymentTransaction paymentTransaction);
	
}
