/*
 * Implements the payment view as a window that is never shown and only forwards calls. Messages
 * and dialogs go to the window manager, and child views go to the view shower. Each call passes
 * the presenter event bus, so the child views' selection, number and text events reach the
 * presenter's handlers.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.math.BigDecimal;

import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public class FbTouchOrderPaymentProxyViewImpl extends BaseViewWindowImpl implements FbTouchOrderPaymentProxyProxyView {
	
	public FbTouchOrderPaymentProxyViewImpl(EventBus eventBus, ProxyViewData viewData) {
		super(eventBus, viewData, true, -1);
		// Kept hidden: the window exists only to open other views, so it has nothing of its own to
		// display.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) { }
	
	@Override
	public void showInfo(String message, boolean closeable) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message, false, closeable);
	}

	@Override
	public void showWarning(String message, boolean closeable) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message, false, closeable);
	}

	@Override
	public void showError(String message, boolean closeable) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message, false, closeable);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showDialog(String id, DialogType dialogType, Severity severity, String message, boolean showCloseBtn, boolean showOKBtn) {
		// The window manager takes the dialog id after the close-button flag, with null in the
		// slot between them.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, severity, message, showCloseBtn, id, null, false, showOKBtn);
	}
	
	@Override
	public void showInvoiceDetailSelectionView(PaymentData invoicePaymentData) {
		getProxy().getViewShower().showInvoiceDetailSelectionView(getPresenterEventBus(), invoicePaymentData);
	}
	
	@Override
	public void showPaymentTypeSelectionView(VNncard paymentTypeFilterData) {
		getProxy().getViewShower().showPaymentTypeSelectionView(getPresenterEventBus(), paymentTypeFilterData);
	}
	
	@Override
	public void showVoucherQuickSearchView(String senderId, VVoucher voucherFilterData, boolean touchMode) {
		getProxy().getViewShower().showVoucherQuickSearchView(getPresenterEventBus(), senderId, voucherFilterData, touchMode);
	}
	
	@Override
	public void showWorkstationSelectionView(Workstation workstationFilterData) {
		getProxy().getViewShower().showWorkstationSelectionView(getPresenterEventBus(), workstationFilterData);
	}
	
	@Override
	public void showPaymentAmountFormView(Nncard selectedPaymentType, BigDecimal initPaymentAmount, BigDecimal totalAmount, 
			boolean showNumpad) {
		getProxy().getViewShower().showPaymentAmountFormView(getPresenterEventBus(), selectedPaymentType, initPaymentAmount, totalAmount, showNumpad);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(ProxyData proxyData, Class<?> callerPresenterClass, 
			PaymentData invoicePaymentData, boolean actAsProxy) {
		// Returns the invoice service presenter created by the view shower, so the caller can
		// configure and drive it.
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerPresenterClass, invoicePaymentData, actAsProxy);
	}
}
