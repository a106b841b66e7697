/*
 * Declares the operations a presenter can invoke on the invoice service screen, with no
 * implementation of its own. These cover showing messages, questions and dialogs, adding fields,
 * buttons, labels and a details table, and toggling whether controls are enabled, visible or
 * required. They also cover pushing values into fields and opening child views. Several of these
 * methods return the child view's presenter, so the caller keeps working with that view through
 * the returned object.
 */
package si.galsavo.mmweb.views.saldkont;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public interface InvoiceServiceView extends BaseView {

	/**
	 * The map keys data sources by string, and the wildcard lets each entry hold a different
	 * element type.
	 */
	void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	/**
	 * The senderId is handed back with the user's answer so the presenter can tell which
	 * question was confirmed.
	 */
	void showQuestion(String senderId, String question);

	/**
	 * The senderId plays the same role for dialogs, identifying which one produced the response.
	 */
	void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable);

	void closeView();

	void addCounterFormattedValueField();

	void addSubtypeCodeField();

	void addServiceFeeField();

	void addAddServiceFeeButton();

	void addChangeTaxButton();

	/**
	 * The prepayment view is built from the same proxy and payment data types used elsewhere here,
	 * and the caller works with it through the returned presenter.
	 */
	PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxyData, PaymentData paymentData);

	/**
	 * The returned presenter owns the details table; numRows is not
	 * used by the table.
	 */
	InvoiceServiceTablePresenter addToBeInvoicedDataDetailsTable(ProxyData proxyData, int numRows);

	void addTotalPriceLabel();

	void addServiceFeeLabel();

	void addGovermentInputInvoiceAmountField();

	void addNavigationButtons();

	void addNoFiscalizationField();

	void replaceChangeTaxButtonWithIdDavekField();

	void setBoatFieldEnabled(boolean enabled);

	void setOwnerFieldEnabled(boolean enabled);

	void setOwnerSearchButtonEnabled(boolean enabled);

	void setDateFieldEnabled(boolean enabled);

	void setSubtypeCodeFieldEnabled(boolean enabled);

	void setServiceFeeFieldEnabled(boolean enabled);

	/**
	 * Covers fields that have no dedicated visibility setter, identified by their item id.
	 */
	void setFieldVisibleById(String itemId, boolean isVisible);

	void setGovermentInputInvoiceAmountFieldVisible(boolean isVisible);

	void setInsertClausesButtonVisible(boolean isVisible);

	void setInsertStoreItemsButtonVisible(boolean isVisible);

	void setInsertServiceButtonVisible(boolean isVisible);

	void setConfirmButtonVisible(boolean isVisible);

	void setCreateProformaVisible(boolean isVisible);

	/**
	 * The propertyId names a column of the details table.
	 */
	void setInvoiceDataDetailTableColumnVisible(String propertyId, boolean isVisible);

	void setOwnerFieldRequired();

	void setDateFieldRequired();

	void setMaturityDateFieldRequired();

	void setCounterFormattedValueFieldValue(String value);

	void setBoatFieldValue(String value);

	void setOwnerFieldValue(String value);

	void setGovermentInputInvoiceAmountFieldValue(BigDecimal value);

	/**
	 * The boxed Long return type lets the result be null as well as a number.
	 */
	Long getServiceFeeFieldValue(String serviceCode);

	/**
	 * Takes the full list of payment data rows to show in the details table.
	 */
	void updateToBeInvoicedDataDetailsTable(List<PaymentData> paymentDataList);

	void updateOwner(String owner);

	/**
	 * The total arrives as an already formatted string, so formatting is done by the caller.
	 */
	void updateTotalPrice(String totalPrice);

	/**
	 * Like the total, the fee is passed as a ready-made string.
	 */
	void updateServiceFee(String serviceFeeValue);

	/**
	 * The event parameter is typed as Object, so events of any class can be passed.
	 */
	void sendEventWithDelay(Object event, int millis);

	void checkMobileInterface();

	void sendMobileRequestData(MobileRequestData mobileRequestData);

	void showTableColumnOptionsView(String columnId);

	ServiceFormPresenter showServiceFormView(MStoritve storitev);

	/**
	 * This overload takes no proxy flag, unlike the variant below.
	 */
	PaymentFormPresenter showPaymentFormView(PaymentData paymentData);

	/**
	 * As a proxy the payment form is not shown; the caller drives the returned presenter.
	 */
	PaymentFormPresenter showPaymentFormView(PaymentData paymentData, boolean actAsProxy);

	void showBatchPrintFormView(BatchPrint batchPrint);

	StoreMainPresenter showStoreMainView(PaymentData storeData);

	/**
	 * closeViewAfterOwnerInsert closes the owner view once a new owner has been inserted.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);

	void showFileDownloadView(FileByteData fileByteData);

	/**
	 * Passes the clauses already in use to the selection view.
	 */
	void showClauseSelectionView(List<Nnklavzula> usedClauses);
}
