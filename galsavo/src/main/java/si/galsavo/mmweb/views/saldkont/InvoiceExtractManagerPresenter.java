/*
 * Presenter for the invoice extract manager window: it reuses the search presenter's filter form
 * and paged table, and also listens for left clicks on table rows. A click on an extract row opens
 * the click-options window for that row's extract id.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class InvoiceExtractManagerPresenter extends InvoiceExtractSearchPresenter {
	
	/**
	 * Kept as the narrower manager view type so the click handler can open the options window.
	 */
	private InvoiceExtractManagerView view;
	
	public InvoiceExtractManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceExtractManagerView view, VSaldkontIzpisek saldkontIzpisekFilterData, Class<?> callerClass) {
		super(globalEventBus, presenterEventBus, proxy, view, saldkontIzpisekFilterData);
		this.view = view;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event){
		// A null bean is ignored; isAssignableFrom passes when the event's target class is
		// VSaldkontIzpisek itself or one of its supertypes.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSaldkontIzpisek.class)){
			VSaldkontIzpisek saldkontIzpisekSelected = (VSaldkontIzpisek) event.getSelectedBean();
			view.showInvoiceExtractClickOptionsView(saldkontIzpisekSelected.getSiIdSaldkontIzpisek());
		}
	}

}
