/*
 * Adds row selection, edit and insert to the owner search presenter for a VKupci table, reacting
 * to events on the presenter bus. The selected row is kept in selectedKupci and updated on each
 * selection change. It enables the select and edit buttons and opens the owner info view. When
 * returnSelection is set, a double-click, the confirm button or a contact-person choice posts a
 * TableLeftClickEvent with the chosen owner to the global bus for the caller. Successful saves and
 * owner searches run the search again.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonEditClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerManagerExtendedPresenter extends OwnerSearchExtendedPresenter {
	
	private OwnerManagerExtendedView view;
	private boolean returnSelection;
	private VKupci selectedKupci;
	
	public OwnerManagerExtendedPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerManagerExtendedView view,
			VKupci kupciFilterData, boolean returnSelection) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciFilterData);
		this.view = view;
		this.returnSelection = returnSelection;
		this.selectedKupci = null;
		// init runs last because it reads selectedKupci and returnSelection; with nothing
		// selected, both buttons start disabled.
		init();
	}
	
	private void init() {
		// Clicking the selected row again cannot clear the selection.
		view.preventNullTableSelection();
		view.addButtons();	
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSelectButtonEnabled(selectedKupci != null);
		view.setEditButtonEnabled(selectedKupci != null);
	}
	
	private void setFieldsVisibility() {
		view.setSelectButtonVisible(returnSelection);
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Forwards the event unchanged, but only for double-clicks on a VKupci row and only in
		// selection mode.
		if (event.getSelectedBean() != null && event.getSelectedBean() instanceof VKupci && returnSelection && event.isDoubleClick()) {
			getGlobalEventBus().post(event);
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (VKupci.class.equals(event.getTargetClass())) {
			// A null selection clears selectedKupci and disables both buttons; no info view is
			// opened for it.
			selectedKupci = event.getSelectedBean() == null ? null : (VKupci) event.getSelectedBean();
			setFieldsEnabledOrDisabled();
			if (selectedKupci != null) {
				view.showOwnerInfoView(selectedKupci.getId());	
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonEditClickedEvent event) {
		// Loads the full Kupci entity by the row's id because the edit form works on Kupci, not on
		// the VKupci row; it depends on the edit button being enabled only while a row is
		// selected.
		Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, selectedKupci.getId());
		view.showOwnerFormView(kupci);
	}
	
	@Subscribe
	public void handleEvent(ButtonInsertClickedEvent event) {
		view.showOwnerInsertFormView(new Kupci());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doSearch();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.SearchOwnerEvent event) {
		VKupci kupciFilterData = getKupciFilterData();
		// Only first and last name come from the event; the other values already in the filter
		// bean stay as they are.
		kupciFilterData.setIme(event.getKupciFilterData().getIme());
		kupciFilterData.setPriimek(event.getKupciFilterData().getPriimek());
		view.setFilterFormDataSource(kupciFilterData);
		doSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Reports the current selection as the same event type a forwarded table double-click
		// uses, so the caller handles both the same way.
		getGlobalEventBus().post(new TableLeftClickEvent(null, VKupci.class, selectedKupci, null, null, 0, 0, true));
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.OwnerContactPersonSelectionSuccessEvent event) {
		// The posted VKupci carries only an id, taken from the contact person's idOsebe; its other
		// fields stay at the defaults of a new instance.
		VKupci vKupci = new VKupci();
		vKupci.setId(event.getEntity().getIdOsebe());
		getGlobalEventBus().post(new TableLeftClickEvent(null, VKupci.class, vKupci, null, null, 0, 0, true));
	}
}
