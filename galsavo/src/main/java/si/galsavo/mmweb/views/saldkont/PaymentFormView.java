/*
 * Contract a payment-entry window offers its presenter. It is set up with a PaymentData and named
 * list data sources. The presenter then pushes field values, captions, enabled, visible and
 * required flags, and table and footer data into it. It reads back only the amount in currency. It
 * also asks the window to show messages, dialogs, redirects, new tabs and delayed events. Several
 * methods open sub-views and return their presenters, so the caller can keep working with the
 * opened view.
 */
package si.galsavo.mmweb.views.saldkont;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public interface PaymentFormView extends BaseView {
	
	/**
	 * The map gives each list-backed field its data source, keyed by name.
	 */
	void init(PaymentData data, Map<String,ListDataSource<?>> listDataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	/**
	 * senderId is passed along with the question so the answer can be matched to the one who
	 * asked.
	 */
	void showQuestion(String senderId, String question);
	
	/**
	 * Same as the plain question, with a file handed along.
	 */
	void showQuestion(String senderId, String question, FileByteData fileByteData);
	
	void showDialog(String senderId, DialogType dialogType, Severity severity,
			String message, boolean closeable);
	
	void closeView();
	
	void redirectToUrl(String url);
	
	void showPageInNewTab(String url);
	
	void sendEventWithDelay(Object eventObject, int delay);
	
	void updatePaymentsTableData(List<PaymentData> paymentDataList);
	
	void setPaymentsTableFooterValues(Map<String, String> footerItemIdValueMap);
	
	void setPaymentTableColumnCaptionById(String tableColumnId, String caption);

	/**
	 * Columns and fields are addressed by string id, so one setter serves any of them.
	 */
	void setPaymentTableColumnVisibleById(String tableColumnId, boolean visible);
	
	/**
	 * Returns the presenter of the embedded prepayment selection so the caller can drive it.
	 */
	PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxyData, PaymentData paymentData);
	
	void focusFieldById(String fieldId);
	
	void selectAllTextInFieldById(String fieldId);
	
	/**
	 * These calls only switch required input on; the contract offers no way to switch it off
	 * again.
	 */
	void setNknjizbaFieldInputRequired();
	
	void setPaymentDateFieldInputRequired();
	
	void setIdCardsFieldInputRequired();
	
	void setAmountInCurrencyFieldInputRequired();
	
	void setFieldCaptionById(String fieldId, String fieldCaption);
	
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	void setInsertCreditCardTokenOnWebButtonEnabled(boolean enabled);
	
	void setFieldVisibleById(String fieldId, boolean visibility);
	
	void setOwnerCreditCardOptionsLayoutVisible(boolean visibility);

	void setPrepaymentSelectionLayoutVisible(boolean visibility);
	
	void setTotalPriceLabelVisible(boolean visibility);
	
	void setInsertCreditCardTokenOnWebButtonVisible(boolean visibility);
	
	void setSelectOfferButtonVisible(boolean visibility);
	
	void setCardNumberSearchButtonVisible(boolean visibility);
	
	void setOriginalDateFieldCaption(String caption);
	
	void setSelectOfferButtonCaption(String caption);
	
	/**
	 * The only field value the presenter reads back through this contract; every other field is
	 * write-only here.
	 */
	BigDecimal getAmountInCurrencyFieldValue();
	
	void setNknjizbaFieldValue(Long nknjizba);
	
	void setIdCardsFieldValue(String idCards);
	
	void setIdKupciCcFieldValue(Long idKupciCc);
	
	void setIdRacunaFieldValue(Long idRacuna);
	
	void setWholeAmountDomesticFieldValue(BigDecimal wholeAmountDomestic);
	
	void setAmountInCurrencyFieldValue(BigDecimal amountInCurrency);
	
	void setCommissionPercentageFieldValue(BigDecimal commissionPercentage);
	
	void setCommissionAmountInCurrencyFieldValue(BigDecimal commissionAmountInCurrency);
	
	void setTotalAmountInCurrencyFieldValue(BigDecimal totalAmountInCurrency);
	
	void setPurposeIdFieldValue(Long purposeId);
	
	void setCardNumberFieldValue(String cardNumber);
	
	void setIdDavekFieldValue(Long idDavek);
	
	void setTaxAmountDomesticFieldValue(BigDecimal taxAmountDomestic);
	
	void setPaymentCurrencyFieldValue(String paymentCurrency);
	
	void setTotalPriceLabelValue(String totalPrice);
	
	void updateKupciCreditCardList(List<KupciCreditCard> kupciCreditCardList);
	
	void showBatchPrintFormView(BatchPrint batchPrint);
	
	void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData);
	
	void showFileDownloadView(FileByteData fileData);
	
	/**
	 * Returns the presenter of the opened search view so the caller can react to what is picked
	 * there.
	 */
	OfferSearchPresenter showOfferSearchView(VMDeNa vmDeNa);
	
	VoucherSearchPresenter showVoucherSearchView(VVoucher filterData);
	
	void showPaymentTypeSelectionView(VNncard paymentTypeFilterData);
	
	/**
	 * Identified by a saldkont id and a payment response id rather than by entities.
	 */
	void showPaymentSystemPosProxyView(Long idSaldkont, Long idPaymentResponse);

}
