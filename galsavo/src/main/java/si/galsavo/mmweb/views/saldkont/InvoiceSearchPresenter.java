/*
 * Builds the invoice search window for one VSaldkont filter bean and keeps it in step with an
 * embedded invoice table. The constructor stores the view and the bean, then init sets the
 * caption, fills default filter values, builds the form over the bean, attaches a table presenter
 * that gets the same bean, and runs the first search. After that, search and clear button events
 * either rerun the table search from the first page or empty the form fields.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class InvoiceSearchPresenter extends BasePresenter {

	private InvoiceSearchView view;
	private InvoiceTablePresenter invoicesTablePresenter;
	/**
	 * Filter bean handed to both the form and the table presenter. setDefaultFilterValues writes
	 * into it, so the caller's object changes as well.
	 */
	private VSaldkont saldkontFilterData;
	
	public InvoiceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, InvoiceSearchView view, Class<?> callerClass, VSaldkont saldkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkontFilterData = saldkontFilterData;
		init(callerClass);
	}

	private void init(Class<?> callerClass) {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		// Defaults must be in the bean before the form is built over it. The form must exist
		// before setFieldsVisibility looks up its owner field.
		view.init(this.saldkontFilterData, null);
		invoicesTablePresenter = view.addInvoicesTable(getProxy(), callerClass, this.saldkontFilterData);
		invoicesTablePresenter.goToFirstPageAndSearch();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("INVOICE_NP");
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, this.saldkontFilterData.getSaldkontIdPlovila());
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, this.saldkontFilterData.getSaldkontIdKupca());
		// Example: with translation T, boat name X and owner name Y the caption is "T - X / Y".
		// With only the owner named it is "T - Y", because the dash goes to whichever name comes
		// first.
		if(Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())) {
			caption += " - " + boat.getIme();
		}
		if(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getName())) {
			caption += ((Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())) ? " / " : " - ") + owner.getName();
		}
		return caption;
	}
	
	private void setDefaultFilterValues() {
		if(this.saldkontFilterData.getFilterInvoices() == null) {
			this.saldkontFilterData.setFilterInvoices(true);
		}
		if(this.saldkontFilterData.getShowOpenDocuments() == null) {
			this.saldkontFilterData.setShowOpenDocuments(true);
		}
		// Applies only when the marina locations module is on and no firm id was given. The firm
		// id comes from the Nnlocation of the current location id, or stays null if no such
		// location is found.
		if(this.getEjbProxy().getSettings().isMarinaLocationsModule(false) && Objects.isNull(this.saldkontFilterData.getSaldkontNnfirmaId())) {
			Nnlocation nnlocation = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			this.saldkontFilterData.setSaldkontNnfirmaId(
					Objects.nonNull(nnlocation) ? nnlocation.getNnfirmaId() : null);
		}
	}
	
	private void setFieldsVisibility() {
		// The owner filter field is hidden when the bean already carries an owner id.
		view.setOwnerFilterFieldVisible(this.saldkontFilterData.getSaldkontIdKupca() == null);
	}
	
	@Subscribe
	public void handleButtonSearchClickedEvent(ButtonSearchClickedEvent event) {
		invoicesTablePresenter.goToFirstPageAndSearch();
		this.view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleButtonClearClickedEvent(ButtonClearClickedEvent event) {
		this.view.clearAllFormFields();
	}
	
	public InvoiceTablePresenter getInvoicesTablePresenter() {
		return invoicesTablePresenter;
	}
	
	public InvoiceSearchView getInvoiceSearchView() {
		return view;
	}
	
	public VSaldkont getSaldkontFilterData() {
		return saldkontFilterData;
	}
}
