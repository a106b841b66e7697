/*
 * Extends the invoice search presenter with reactions to table clicks and to outcome events from
 * invoice actions. Guava's EventBus calls each @Subscribe method by the type of its single
 * parameter, which lets every handler share the name handleEvent. Clicks on VSaldkont rows open
 * the click options view. Success and close events rerun the invoices table search so the list
 * shows the latest state.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class InvoiceManagerPresenter extends InvoiceSearchPresenter {

	/**
	 * Held as InvoiceManagerView so the show methods declared there can be called.
	 */
	private InvoiceManagerView view;
	
	public InvoiceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceManagerView view, VSaldkont saldkontFilterData, Class<?> callerClass) {
		// The super constructor takes callerClass before the filter data, the reverse of this
		// constructor's order.
		super(globalEventBus, presenterEventBus, proxy, view, callerClass, saldkontFilterData);
		this.view = view;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event){
		// isAssignableFrom is true when the target class is VSaldkont or one of its supertypes; a
		// null target class is skipped before the cast.
		if(Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VSaldkont.class)){
			doActionOnSaldkontLeftClick((VSaldkont) event.getSelectedBean());
		}
	}
	
	private void doActionOnSaldkontLeftClick(VSaldkont saldkont){
		// Left click opens the options only in the mobile version and does nothing otherwise,
		// while right click opens them in every version.
		if(getProxy().isMobileVersion()){
			view.showSaldkontClickOptionsView(getSaldkontFilterData(), saldkont);
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event){
		if(Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VSaldkont.class)){
			doActionOnSaldkontRightClick((VSaldkont) event.getSelectedBean());
		}
	}
	
	private void doActionOnSaldkontRightClick(VSaldkont saldkont){
		view.showSaldkontClickOptionsView(getSaldkontFilterData(), saldkont);
	}

	private void refreshView(){
		getInvoicesTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentSuccessEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.FiscalizationSuccessEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontCloseViewCloseEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontCompensationViewCloseEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ReversalSuccessEvent event){
		refreshView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.DepositRefundSuccessEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.CreditNoteRefundSuccessEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.AdvancePaymentFullRefundSuccessEvent event){
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontCloseViewEvent event){
		// The new bean carries only saldkontIdKupca from the current filter, so no other filter
		// value reaches the close view.
		VSaldkont saldkontParamData = new VSaldkont();
		saldkontParamData.setSaldkontIdKupca(getSaldkontFilterData().getSaldkontIdKupca());
		view.showSaldkontCloseView(saldkontParamData);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.DeleteSaldkontSuccessEvent event){
		refreshView();
	}
}
