/*
 * Extends the dock search presenter with confirm, insert and edit actions driven by the table's
 * selected row. The superclass constructor runs first and adds the dock table through the view.
 * Only after that does init call view.initView, which places the buttons next to that table's
 * navigation. Button states follow selectedDock, which is updated on every table selection change.
 * Without confirm mode, selecting a row opens the edit form at once.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DockManagerPresenter extends DockSearchPresenter {
	
	private DockManagerView view;
	
	private Nnpomol selectedDock;
	
	/**
	 * Assigned only after the super constructor has returned, so the superclass's own startup
	 * never sees its value.
	 */
	private boolean showConfirmSelectionOption = false;

	public DockManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DockManagerView view,
			boolean showConfirmSelectionOption, boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, showResultsOnViewOpen, nnpomolFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Confirm and edit need a selected dock, but insert is always possible.
		view.setConfirmSelectionButtonEnabled(selectedDock != null);
		view.setInsertDockButtonEnabled(true);
		view.setEditDockButtonEnabled(selectedDock != null);
	}
	
	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}
	
	@Subscribe
	public void handleEvent(DockEvents.ConfirmDockSelectionEvent event) {
		// Posts the selected dock globally for whoever asked for a selection, then closes the
		// manager window.
		getGlobalEventBus().post(new DockEvents.DockSelectionSuccessEvent().setEntity(selectedDock));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(DockEvents.InsertDockEvent event) {
		Nnpomol nnpomol = new Nnpomol();
		// A new dock starts with the location currently in the search filter.
		nnpomol.setNnlocationId(getNnpomolFilterData().getNnlocationId());
		view.showDockFormView(nnpomol);
	}
	
	@Subscribe
	public void handleEvent(DockEvents.EditDockEvent event) {
		showDockFormViewFromSelectedObject();
	}
	
	private void showDockFormViewFromSelectedObject() {
		// Reloads the entity by its sifra rather than editing the table's row object. This also
		// requires selectedDock to be non-null.
		Nnpomol nnpomol = getEjbProxy().getUtils().findEntity(Nnpomol.class, selectedDock.getSifra());
		view.showDockFormView(nnpomol);
	}
	
	@Subscribe
	public void handleEvent(DockEvents.DockWriteToDBSuccessEvent event) {
		// After a save, the table returns to page one and searches again so the changed row is
		// shown.
		getDockTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The row is accepted only when the event's target class is Nnpomol or a supertype of it.
		// Any other selection, or an empty one, clears selectedDock.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnpomol.class)) {
			selectedDock = (Nnpomol)event.getSelectedBean();
		} else {
			selectedDock = null;
		}
		setFieldsEnabledOrDisabled();
		// With no confirm step, a selected row opens directly in the edit form.
		if(selectedDock != null && !showConfirmSelectionOption) {
			showDockFormViewFromSelectedObject();
		}
	}
}
