/*
 * Adds insert and edit actions on top of the crane planner type search. It tracks the bean
 * selected in the table and opens the form view either for a new empty VrstaNajave or for a copy
 * of the selected one, reloaded by its sifra. Choosing a row both enables the edit button and
 * opens the form at once. After a successful write it reruns the search from the first page and
 * passes the event on to the global bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CranePlannerTypeEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CranePlannerTypeManagerPresenter extends CranePlannerTypeSearchPresenter {
	
	private CranePlannerTypeManagerView view;
	
	/**
	 * Null when no row is selected. Both the edit button state and the edit action depend on it.
	 */
	private VrstaNajave selectedVrstaNajave;
	
	public CranePlannerTypeManagerPresenter(EventBus globalEventBus, 
			EventBus presenterEventBus,
			ProxyData proxy, 
			CranePlannerTypeManagerView view,
			VrstaNajave vrstaNajaveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, vrstaNajaveFilterData);
		this.view = view;
		
		// The superclass constructor has already run its own init, which adds the table, so
		// initView can attach buttons to that table's navigation bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	/**
	 * Insert is always enabled. Edit is enabled only when a row is selected, so it starts disabled
	 * because selectedVrstaNajave is null at construction.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertCranePlannerTypeButtonEnabled(true);
		view.setEditCranePlannerTypeButtonEnabled(selectedVrstaNajave != null);
	}
	
	@Subscribe
	public void handleEvent(CranePlannerTypeEvents.InsertCranePlannerTypeEvent event) {
		view.showCranePlannerTypeFormView(new VrstaNajave());
	}
	
	@Subscribe
	public void handleEvent(CranePlannerTypeEvents.EditCranePlannerTypeEvent event) {
		showCranePlannerTypeFormViewFromSelectedObject();
	}

	/**
	 * Requires a selection; the callers reach it only when selectedVrstaNajave is set or the edit
	 * button is enabled.
	 */
	private void showCranePlannerTypeFormViewFromSelectedObject() {
		// The entity is reloaded by its sifra instead of reusing the table's bean, so the form
		// edits the stored state.
		VrstaNajave vrstaNajave = getEjbProxy().getUtils().findEntity(VrstaNajave.class, selectedVrstaNajave.getSifra());
		view.showCranePlannerTypeFormView(vrstaNajave);
	}

	/**
	 * Refreshes this table before posting the same event on the global bus, so other listeners are
	 * also told about the write.
	 */
	@Subscribe
	public void handleEvent(CranePlannerTypeEvents.CranePlannerWriteToDBSuccessEvent event) {
		getCranePlannerTypeTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the event's target class is VrstaNajave or a supertype of
		// it; any other target, or a null bean, clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VrstaNajave.class)) {
			selectedVrstaNajave = (VrstaNajave) event.getSelectedBean();
		} else {	//ce se resetira tabela lahko poslje null objekt => v tem primeru ne sme biti selectedVrstaNajave nastavljen
			selectedVrstaNajave = null;
		}
		doActionOnCranePlannerTypeSelection();
	}
	
	/**
	 * Refreshes the button states first, then opens the form only for a non-null selection, so
	 * clearing the selection does not open anything.
	 */
	private void doActionOnCranePlannerTypeSelection() {
		setFieldsEnabledOrDisabled();
		if (selectedVrstaNajave != null) {
			showCranePlannerTypeFormViewFromSelectedObject();
		}
	}
}
