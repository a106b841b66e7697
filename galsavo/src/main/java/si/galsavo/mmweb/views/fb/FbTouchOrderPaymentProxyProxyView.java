/*
 * Defines the calls the payment presenter uses to show messages and to open each step's child
 * view, so the presenter never touches the UI directly. The child views report their results as
 * events rather than return values.
 */
package si.galsavo.mmweb.views.fb;

import java.math.BigDecimal;

import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public interface FbTouchOrderPaymentProxyProxyView extends BaseView {

	void showInfo(String message, boolean closeable);
	
	void showWarning(String message, boolean closeable);
	
	void showError(String message, boolean closeable);
	
	void showNotification(String message);
	
	void showDialog(String id, DialogType dialogType, Severity severity, String message, boolean showCloseBtn, boolean showOKBtn);
	
	void showInvoiceDetailSelectionView(PaymentData invoicePaymentData);
	
	void showPaymentTypeSelectionView(VNncard paymentTypeFilterData);
	
	void showVoucherQuickSearchView(String senderId, VVoucher voucherFilterData, boolean touchMode);
	
	void showWorkstationSelectionView(Workstation workstationFilterData);
	
	void showPaymentAmountFormView(Nncard selectedPaymentType, BigDecimal initPaymentAmount, BigDecimal totalAmount, boolean numpad);
	
	/**
	 * This one call returns the opened view's presenter, because the caller has to set its print
	 * and proxy flags and later trigger its confirm step itself.
	 */
	InvoiceServicePresenter showInvoiceServiceView(ProxyData proxyData, Class<?> callerPresenterClass, PaymentData invoicePaymentData, boolean actAsProxy);
}
