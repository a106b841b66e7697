/*
 * Adds insert and edit handling on top of the search presenter. The superclass constructor builds
 * the filter form and the table, and init then adds the insert and edit buttons and sets their
 * starting state. A table selection records the chosen VRacunSkripte; a non-null selection enables
 * edit and opens the form at once, with the entity reloaded by its sifra. Insert opens the form on
 * a new, empty RacunSkripte, and a successful write reloads the table from page one.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class InvoiceScriptManagerPresenter extends InvoiceScriptSearchPresenter {

	private InvoiceScriptManagerView view;
	
	private VRacunSkripte selectedRacunSkripte;
	
	public InvoiceScriptManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, InvoiceScriptManagerView view, VRacunSkripte racunSkripteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, racunSkripteFilterData);
		this.view = view;
		// This runs after super(...), whose addInvoiceScriptTable call creates the table view that
		// initView attaches the buttons to.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertInvoiceScriptButtonEnabled(true);
		// Edit stays disabled until a selection event arrives.
		view.setEditInvoiceScriptButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InsertInvoiceScriptEvent event) {
		RacunSkripte racunSkripte = new RacunSkripte();
		view.showInvoiceScriptFormView(racunSkripte);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.EditInvoiceScriptEvent event) {	
		showInvoiceScriptViewForEdit();	
	}
	
	private void showInvoiceScriptViewForEdit() {
		RacunSkripte racunSkripte = getEjbProxy().getUtils().findEntity(RacunSkripte.class, selectedRacunSkripte.getSifra());
		view.showInvoiceScriptFormView(racunSkripte);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceScriptWriteToDBSuccessEvent event) {
		getInvoiceScriptTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a bean whose class fails the check, clears the selection, and that also
		// disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VRacunSkripte.class)) {
			selectedRacunSkripte = (VRacunSkripte) event.getSelectedBean();
		} else {
			selectedRacunSkripte = null;
		}
		view.setEditInvoiceScriptButtonEnabled(selectedRacunSkripte != null);
		if(selectedRacunSkripte != null) {
			showInvoiceScriptViewForEdit();
		}
	}
	
}
