/*
 * Runs the deposit refund form. It loads the deposit by id and prefills a new PaymentData with the
 * current database date and the deposit's outstanding amount. On confirm it asks the deposit
 * service to create a credit note with a refund. On success it shows a notification, closes the
 * form and posts a refund event on the global bus. A check failure shows a warning and any other
 * service failure shows an error, and in both cases the form stays open.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class DepositRefundFormPresenter extends BasePresenter {
	
	private DepositRefundFormView view;
	
	private Long idSaldkontDeposit;
	private Saldkont deposit;
	private PaymentData creditNoteData;
	
	public DepositRefundFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DepositRefundFormView view, Long idSaldkontDeposit) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idSaldkontDeposit = idSaldkontDeposit;
		// Loaded before init because setDefaultValues reads it; when this is null, both amounts
		// stay null.
		deposit = getEjbProxy().getUtils().findEntity(Saldkont.class, idSaldkontDeposit);
		init();		
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DEPOSIT_REFUND"));
		creditNoteData = new PaymentData();
		setDefaultValues();
		// The form gets null in place of a data source map.
		view.init(creditNoteData, null);
		// Fields are marked required only after view.init has built the form.
		setRequiredFields();
	}
	
	private void setDefaultValues() {
		if(Objects.isNull(creditNoteData.getDate())) {			
			// Defaults to the database's current date with the time part dropped.
			creditNoteData.setDate(getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		}
		if(Objects.isNull(creditNoteData.getWholeAmount())) {
			creditNoteData.setWholeAmount(Objects.nonNull(deposit) ? deposit.getOutstandingAmount() : null);
			// The whole amount and the domestic amount both get the same outstanding amount.
			creditNoteData.setWholeAmountDomestic(Objects.nonNull(deposit) ? deposit.getOutstandingAmount() : null);
		}
	}
	
	private void setRequiredFields() {
		view.setCreditNoteDateFieldInputRequired();		
		view.setCreditNoteAmountFieldInputRequired();
		view.setCreditNoteCommentFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToRefundDeposit();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void tryToRefundDeposit() throws IrmException {
		// Only the id is sent, and the loaded deposit serves just for defaults; if this call
		// throws, the notification, closing and event below are skipped.
		getEjbProxy().getDeposit().createCreditNoteWithRefundForDeposit(getMarinaProxy(), idSaldkontDeposit, creditNoteData);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new InvoiceEvents.DepositRefundSuccessEvent());
	}
}
