/*
 * Drives a short chain of dialogs that confirms the outcome of a POS terminal payment. The
 * constructor shows the first OK dialog, and each later step is started by a
 * DialogButtonClickedEvent whose sender ID says which dialog was answered. Confirming loads the
 * stored payment response. Success posts a global event, a pending status offers a yes/no recheck,
 * and any other status shows an error dialog that leads to the reversal form. The two IDs given to
 * the constructor are the only state shared across these steps.
 */
package si.galsavo.mmweb.views.paymentsystem;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PaymentResponse;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentSystemEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontReversalFormPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class PaymentSystemPosProxyPresenter extends BasePresenter {

	/**
	 * Each dialog is tagged with one of these IDs so handleEvent can tell which dialog a click
	 * came from; they must stay distinct.
	 */
	private static final String TERMINAL_TRANSACTION_COMPLETE_SENDER_ID = "1";
	private static final String PAYMENT_RESPONSE_REPEAT_CHECK_SENDER_ID = "2";
	private static final String TRANSACTION_REVERSAL_SENDER_ID = "3";

	private PaymentSystemPosProxyView view;

	private Long idSaldkont;
	private Long idPaymentResponse;

	public PaymentSystemPosProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PaymentSystemPosProxyView view, Long idSaldkont, Long idPaymentResponse) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idSaldkont = idSaldkont;
		this.idPaymentResponse = idPaymentResponse;
		// Shown from the constructor, so creating the presenter is what starts the flow.
		showTerminalTransactionCompleteDialog();
	}

	private void showTerminalTransactionCompleteDialog() {
		view.showDialog(TERMINAL_TRANSACTION_COMPLETE_SENDER_ID, DialogType.OK, Severity.INFO, getProxy().getTranslation("PLEASE_CLICK_OK_AFTER_TERMINAL_TRANSACTION_WILL_BE_COMPLETED"), false);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// On each dialog only the button types tested here act; any other button does nothing.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), TERMINAL_TRANSACTION_COMPLETE_SENDER_ID)) {//prvi dialog po ok kliku
			if (event.getDialogButtonType().isOk()) {
				checkPaymentResponse();
			}
		}else if (StringUtils.areTrimmedStrEql(event.getSenderID(), PAYMENT_RESPONSE_REPEAT_CHECK_SENDER_ID)) {//po tem, ko ni najden payment response
			if (event.getDialogButtonType().isYes()) {
				checkPaymentResponse();
			}else if (event.getDialogButtonType().isNo()) {
				showSaldkontReversalFormView();
			}
		}else if (StringUtils.areTrimmedStrEql(event.getSenderID(), TRANSACTION_REVERSAL_SENDER_ID)) {
			if (event.getDialogButtonType().isOk()) {
				showSaldkontReversalFormView();
			}
		}
	}

	private void checkPaymentResponse() {
		PaymentResponse paymentResponse = getEjbProxy().getUtils().findEntity(PaymentResponse.class, idPaymentResponse);
		// A missing response ends the flow with an error and opens no further dialog, so the
		// reversal form is not reached from here.
		if (Objects.isNull(paymentResponse)) {
			view.showError(getProxy().getTranslation("OBJECT_NOT_FOUND", getProxy().getTranslation("RESPONSE_NS")));
			return;
		}

		if (paymentResponse.getInternalStatusType().isSuccess()) {
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new PaymentSystemEvents.PaymentSystemPosResponseSuccessEvent());
		}else if (paymentResponse.getInternalStatusType().isPending()) {
			// Pending means no terminal result was recorded yet; Yes reruns this method, so the
			// check repeats until the status changes or the user answers No.
			String question = getProxy().getTranslation("NO_PAYMENT_RESPONSE_WAS_RECORDED") + "<br />" + getProxy().getTranslation("WOULD_YOU_LIKE_TO_REPEAT_RESPONSE_CHECK");
			view.showDialog(PAYMENT_RESPONSE_REPEAT_CHECK_SENDER_ID, DialogType.YES_NO, Severity.QUESTION, question, false);
		}else {
			showPaymentResponseError(paymentResponse.getMessage());
		}
	}

	private void showPaymentResponseError(String error) {
		// The response's own message comes first, then the prompt; OK on this dialog opens the
		// reversal form.
		String message = error + "<br />" + "<br />" + getProxy().getTranslation("PLEASE_CLICK_OK_TO_PROCEED_TO_TRANSACTION_REVERSAL");
		view.showDialog(TRANSACTION_REVERSAL_SENDER_ID, DialogType.OK, Severity.ERROR, message, false);
	}

	private void showSaldkontReversalFormView() {
		Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, idSaldkont);
		// Only a found and already reversed Saldkont stops here; a null lookup still opens the
		// reversal form with the bare ID.
		if (Objects.nonNull(saldkont) && saldkont.isReversed()) {
			//v slucaju transakcije na POS ze storniran transakcija
			view.showWarning("Reversal of already reversed transaction is not possible.<br />Please perform refund on POS terminal manually.");
			return;
		}

		// Only the ID and creditNote=false are set before the form is opened with this object; its
		// cancel button is then hidden, so the form offers no cancel.
		Saldkont saldkontReversalParam = new Saldkont();
		saldkontReversalParam.setIdSaldkont(idSaldkont);
		saldkontReversalParam.setCreditNote(false);
		SaldkontReversalFormPresenter saldkontReversalForm = view.showSaldkontReversalFormView(saldkontReversalParam);
		saldkontReversalForm.getView().setCancelButtonVisible(false);
	}

}
