/*
 * Drives the open-invoices search window. The constructor sets the caption, fills in a default
 * company filter and builds the filter form on the shared filter bean. It then adds a ten-row
 * invoice table bound to the same bean and runs the first search. Search clicks restart at the
 * first page, and clear clicks reset the form fields.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class InvoicePaymentSearchPresenter extends BasePresenter {

	private InvoicePaymentSearchView view;
	private InvoiceTablePresenter invoicesTablePresenter;
	private Class<?> callerClass;
	private VSaldkont saldkontFilterData;
	
	public InvoicePaymentSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InvoicePaymentSearchView view, 
			Class<?> callerClass, VSaldkont saldkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.saldkontFilterData = saldkontFilterData;
		// init runs inside the constructor, so the view must already accept calls before this
		// presenter is returned.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPEN_INVOICES"));
		// Defaults are written into the bean before view.init binds the form to it, so the form
		// shows them at once.
		setDefaultFilterValues();
		view.init(saldkontFilterData, null);
		invoicesTablePresenter = view.addInvoicesTable(getProxy(), callerClass, saldkontFilterData, 10, "PROPERTY_SET_ID_INVOICE_PAYMENT");
		invoicesTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues() {
		// This applies only with the locations module on and no company chosen yet. The company of
		// the session's location is then copied in, or null if that location is not found; a
		// caller-supplied company is left untouched.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false) && Objects.isNull(saldkontFilterData.getSaldkontNnfirmaId())) {
			Nnlocation nnlocation = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			saldkontFilterData.setSaldkontNnfirmaId(Objects.nonNull(nnlocation) ? nnlocation.getNnfirmaId() : null);
		}	
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Going back to the first page keeps a new filter from landing on a page past the end of a
		// smaller result.
		invoicesTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public InvoiceTablePresenter getInvoicesTablePresenter() {
		return invoicesTablePresenter;
	}
	
	public InvoicePaymentSearchView getInvoicePaymentSearchView() {
		return view;
	}
	
	public VSaldkont getSaldkontFilterData() {
		return saldkontFilterData;
	}

	
}
