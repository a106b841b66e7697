/*
 * Builds the options window for a register entry as a column of three 200-point buttons: print,
 * reverse transaction and reverse invoice payments. Each button posts its own RegisterEvents event
 * on the presenter bus, where the options presenter handles it. The buttons are created in the
 * constructor, so the presenter can set captions and states right after building this view.
 * Messages, questions and the payment form all go through the proxy's managers with the same
 * presenter bus.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;

public class RegisterTransactionClickOptionsViewImpl extends BaseViewWindowImpl implements RegisterTransactionClickOptionsView {

	private PrintButton createReportButton;
	private ReversalButton reversalButton;
	private ReversalButton reversalOfPaymentButton;
	
	public RegisterTransactionClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Each button carries the event the presenter subscribes to; the reversal button's
	 * locale-based caption is replaced by the presenter through setReversalButtonCaption.
	 */
	private void initLayout() {
		createReportButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), new RegisterEvents.CreateReportEvent());
		createReportButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createReportButton, getProxy().getStyleGenerator());
		reversalButton = new ReversalButton(getPresenterEventBus(), getProxy().getLocale(), new RegisterEvents.RegisterTransactionReversalEvent());
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reversalButton, getProxy().getStyleGenerator());
		reversalButton.setWidth(200, Unit.POINTS);
		reversalOfPaymentButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_TRANSACTION_PAYMENT_DETAILS"), new RegisterEvents.RegisterInvoicePaymentsReversalEvent());
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reversalOfPaymentButton, getProxy().getStyleGenerator());
		reversalOfPaymentButton.setWidth(200, Unit.POINTS);
		// Adds the buttons in display order from top to bottom.
		getLayout().addComponents(createReportButton, reversalButton, reversalOfPaymentButton);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);		
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	/**
	 * The dialog is raised on the presenter bus with senderId, so its answer comes back as a
	 * DialogButtonClickedEvent the presenter can tell apart.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void setReversalButtonCaption(String caption) {
		reversalButton.setCaption(caption);		
	}

	@Override
	public void setReversalButtonEnabled(boolean enabled) {
		reversalButton.setEnabled(enabled);
	}
	
	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);		
	}
	
	@Override
	public void setReversalOfPaymentButtonEnabled(boolean enabled) {
		reversalOfPaymentButton.setEnabled(enabled);
	}
	
	@Override
	public void setReversalOfPaymentButtonVisible(boolean visible) {
		reversalOfPaymentButton.setVisible(visible);		
	}
	
	/**
	 * The payment form shares this window's presenter bus, which lets the options presenter
	 * receive its PaymentSuccessEvent.
	 */
	@Override
	public PaymentFormPresenter showPaymentFormView(PaymentData paymentData) {
		return getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}

}
