/*
 * Drives the options window that opens for one selected register money entry. It offers three
 * things: printing the transaction, reversing the register transaction, and reversing the invoice
 * payments behind it. The constructor sets the caption and button states at once, using the
 * selected entry, the user's STORNO right and, when needed, the Saldkont entity and the
 * fiscalization service. A click on either reversal button closes the window and asks a yes or no
 * question, tagged with a sender id. The DialogButtonClickedEvent handler uses that id to decide
 * which reversal to run. Success is reported on the global bus for a register reversal and on the
 * presenter bus for an invoice payment reversal.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class RegisterTransactionClickOptionsPresenter extends BasePresenter {

	/**
	 * Sender ids tag each confirmation dialog, so the answer can be routed to the right reversal.
	 */
	private static final String REVERSAL_CONFIRMATION_SENDER_ID = "REVERSAL_CONFIRMATION_SENDER_ID";
	private static final String INVOICE_PAYMENT_REVERSAL_CONFIRMATION_SENDER_ID = "INVOICE_PAYMENT_REVERSAL_CONFIRMATION_SENDER_ID";
	
	private RegisterTransactionClickOptionsView view;
	private VMoney moneySelected;
	
	/**
	 * Calls init at once, so the view must accept setter calls as soon as it is constructed.
	 */
	public RegisterTransactionClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, RegisterTransactionClickOptionsView view, VMoney moneySelected) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		this.moneySelected = moneySelected;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setCaptions() {
		view.setReversalButtonCaption(getProxy().getTranslation("REVERSE_TRANSACTION", getReversalTransactionDescription()));
	}
	
	/**
	 * Entries with a Saldkont id are described by their booking text; all others by their
	 * transaction type text.
	 */
	private String getReversalTransactionDescription() {
		if (Objects.nonNull(moneySelected.getIdSaldkont())) {
			return moneySelected.getNknjizbaOpis();
		} else {
			return moneySelected.getTipiTransOpis();
		}
	}
	
	/**
	 * A register reversal needs the STORNO right and an entry not yet reversed. A payment reversal
	 * also needs an exchange not yet reversed, a Saldkont of the payment kind, no exchange change
	 * number and, when fiscalization is on, its consent.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setReversalButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.STORNO) && !moneySelected.isRegisterTransactionReversed());
		view.setReversalOfPaymentButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.STORNO)
				&& !moneySelected.isExchangeReversed() && isSaldkontExchangeTransaction() 
				&& Objects.isNull(moneySelected.getExchangeNIzmene())  
				&& isFiscalCancellationPossible());
	}
	
	/**
	 * Returns true only when the entry's Saldkont is found, has an exchange id, and is a register
	 * invoice, advance payment or payment transaction; any missing link yields false.
	 */
	private boolean isSaldkontExchangeTransaction() {
		if (Objects.isNull(moneySelected.getIdSaldkont())) {
			return false;
		} else {
			Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, moneySelected.getIdSaldkont());
			if (Objects.isNull(saldkont)) {
				return false;
			} else if (Objects.nonNull(saldkont.getIdExchange()) && 
					(saldkont.isRegisterInvoiceTransaction() || saldkont.isAdvancePaymentTransaction() || saldkont.isPaymentTransaction())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * With fiscalization off there is nothing to cancel there, so the check passes.
	 */
	private boolean isFiscalCancellationPossible() {
		if (getEjbProxy().getFiscalization().isFiscalizationEnabled()) {
			return getEjbProxy().getFiscalization().isPaymentCancellationPossible(moneySelected.getIdMenjave());
		} else {
			return true;
		}
	}
	
	/**
	 * Only the register reversal button's visibility is set here; the payment reversal button's
	 * visibility is left as the view built it.
	 */
	private void setFieldsVisibility() {
		view.setReversalButtonVisible(true);
	}

	/**
	 * Closes the options window first, then loads the exchange by the entry's idMenjave and posts
	 * it on the global bus for printing.
	 */
	@Subscribe
	public void handleEvent(RegisterEvents.CreateReportEvent event) {
		view.closeView();
		Exchange exchange = getEjbProxy().getUtils().findEntity(Exchange.class, moneySelected.getIdMenjave());
		getGlobalEventBus().post(new RegisterEvents.PrintRegisterTransactionEvent().setEntity(exchange));
	}
	
	/**
	 * The options window closes before the question is shown, so the answer arrives by its sender
	 * id, not from this window.
	 */
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterTransactionReversalEvent event) {
		view.closeView();
		view.showQuestion(REVERSAL_CONFIRMATION_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterInvoicePaymentsReversalEvent event) {
		view.closeView();
		view.showQuestion(INVOICE_PAYMENT_REVERSAL_CONFIRMATION_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	/**
	 * Matches sender ids after trimming; a non-yes answer, or a dialog from any other sender,
	 * changes nothing.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), REVERSAL_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType().isYes()) {
				doActionOnRegisterTransactionReversalConfirmation();				
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), INVOICE_PAYMENT_REVERSAL_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType().isYes()) {
				doActionOnRegisterInvoicePaymentsCancellation();
			}
		}
	}
	
	private void doActionOnRegisterTransactionReversalConfirmation() {
		tryToReverseRegisterTransaction();
	}
	
	/**
	 * A CheckException is shown as a warning and any other IrmException as an error; only on
	 * success are the notification and the global success event sent.
	 */
	private void tryToReverseRegisterTransaction() {
		try {
			getEjbProxy().getMoney().reverseRegisterTransaction(getMarinaProxy(), moneySelected.getIdMoney());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new RegisterEvents.RegisterTransactionReversalSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void doActionOnRegisterInvoicePaymentsCancellation() {
		tryToReverseRegisterInvoicePayments();
	}
	
	/**
	 * Builds the payment form data from the Saldkont view row. wholeAmountDomestic, wholeAmount
	 * and totalPrice all take the counter-value, wholeAmountForeign takes the amount to pay, and
	 * paymentCancellation is set, so the form opens as a cancellation of that invoice payment.
	 */
	private void tryToReverseRegisterInvoicePayments() {
		Long idSaldkont = getIdSaldkongFromSelectedMoney();
		VSaldkont saldkont = getEjbProxy().getUtils().findEntity(VSaldkont.class, idSaldkont);
		PaymentData paramData = new PaymentData(saldkont);
		PaymentData paymentData = getEjbProxy().getSaldkont().getPaymentDataForRegisterInvoice(getMarinaProxy(), paramData);
		paymentData.setIdSaldkont(idSaldkont);
		paymentData.setWholeAmountDomestic(saldkont.getSaldkontProtivrednost());
		paymentData.setWholeAmountForeign(saldkont.getSaldkontZaPlacilo());
		paymentData.setWholeAmount(saldkont.getSaldkontProtivrednost());
		paymentData.setPaymentCancellation(true);
		paymentData.setRecordType(saldkont.getSaldkontVrstaRacuna());
		paymentData.setTotalPrice(saldkont.getSaldkontProtivrednost());
		paymentData.setDocumentNumber(saldkont.getSaldkontNRacuna());
		
		view.showPaymentFormView(paymentData);
	}
	
	/**
	 * Follows entry to exchange to Saldkont id; returns null when no exchange is found for
	 * idMenjave.
	 */
	private Long getIdSaldkongFromSelectedMoney() {
		Long idSaldkont = null;
		Exchange exchange = getEjbProxy().getUtils().findEntity(Exchange.class, moneySelected.getIdMenjave());
		if (Objects.nonNull(exchange)) {
			idSaldkont = exchange.getIdSaldkont();
		}
		return idSaldkont;
	}
	
	/**
	 * A finished payment form, here the cancellation, is reported on the presenter bus as a
	 * successful invoice payment reversal.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentSuccessEvent event) {
		getPresenterEventBus().post(new RegisterEvents.RegisterInvoicePaymentsReversalSuccessEvent());
	}
		
}
