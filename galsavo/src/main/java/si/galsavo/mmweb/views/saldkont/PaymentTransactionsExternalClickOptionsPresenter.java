/*
 * Handles the three options offered for one selected payment transaction. Each handler first
 * closes the options window, then opens the owner info view, forwards the edit request to the
 * global event bus, or opens the act log view for this transaction. The constructor initialises
 * the view with the transaction before setting its translated caption.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class PaymentTransactionsExternalClickOptionsPresenter extends BasePresenter {	
	
	private PaymentTransactionsExternalClickOptionsView view;
	private VPaymentTransaction paymentTransactionSelected;
	
	public PaymentTransactionsExternalClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PaymentTransactionsExternalClickOptionsView view, VPaymentTransaction paymentTransactionSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentTransactionSelected = paymentTransactionSelected;
		this.view.init(paymentTransactionSelected);
		this.view.setViewCaption(proxy.getTranslation("PAYMENT_TRANSACTIONS"));
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeWindow();
		// Owner info opens only when the transaction has an owner id; without one the window still
		// closes and nothing else opens.
		if(Objects.nonNull(paymentTransactionSelected.getIdLastnika())) {
			view.showOwnerInfoView(paymentTransactionSelected.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.EditPaymentTransactionEvent event) {
		view.closeWindow();
		// The same event object, which already carries the transaction set by the view, is posted
		// again on the global bus so that a handler outside this window does the edit.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeWindow();
		// The filter is built from the event's table name and the transaction id as text; for
		// example, id 42 with table name PAYMENT_TRANSACTION gives "42" and that name.
		view.showActManagerView(new VAct(event.getTableName(), paymentTransactionSelected.getId().toString()));
	}
}
