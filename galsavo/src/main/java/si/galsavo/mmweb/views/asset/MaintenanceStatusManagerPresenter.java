/*
 * Extends the status search with insert and edit actions. The superclass constructor binds the
 * filter and runs the first search, then this class builds the buttons, enables edit only when a
 * row is selected and hides insert. Selecting a row stores it and immediately opens the form on a
 * freshly loaded copy; the edit button does the same. After a successful save, the table goes back
 * to its first page and searches again, and the event is re-posted on the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MaintenanceStatusManagerPresenter extends MaintenanceStatusSearchPresenter{

	private MaintenanceStatusManagerView view;
	/**
	 * Null when no row, or a row of another bean type, is selected; this drives whether the edit
	 * button is enabled.
	 */
	private MaintenanceStatus selectedMaintenanceStatus;
	
	public MaintenanceStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceStatusManagerView view, MaintenanceStatus maintenanceStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, maintenanceStatusFilterData);
		this.view = view;
		// Runs after the superclass constructor, when nothing is selected yet, so edit starts
		// disabled.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertMaintenanceStatusButtonEnabled(true);
		view.setEditMaintenanceStatusButtonEnabled(Objects.nonNull(selectedMaintenanceStatus));
	}
	
	private void setFieldsVisibility() {
		// Insert stays enabled but hidden, so users cannot reach it.
		view.setInsertMaintenanceStatusButtonVisible(false);
	}

	@Subscribe
	public void handleEvent(MaintenanceEvents.InsertMaintenanceStatusEvent event) {
		view.showMaintenanceStatusFormView(new MaintenanceStatus());
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.EditMaintenanceStatusEvent event) {
		showMaintenanceStatusFormViewFromSelectedObject();
	}
	
	private void showMaintenanceStatusFormViewFromSelectedObject() {
		// The entity is reloaded by id, so the form edits a fresh copy rather than the table's row
		// bean. This step needs a selection; the edit button is enabled only when one exists.
		MaintenanceStatus maintenanceStatus = getEjbProxy().getUtils().findEntity(MaintenanceStatus.class,
				selectedMaintenanceStatus.getIdMaintenanceStatus());
		view.showMaintenanceStatusFormView(maintenanceStatus);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceStatusWriteToDBSuccessEvent event) {
		// Refreshes from the first page so the saved status shows up, then re-posts the same event
		// on the global bus.
		getMaintenanceStatusTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection is accepted only when the event's target class is MaintenanceStatus or a
		// supertype of it; anything else clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(MaintenanceStatus.class)) {
			this.selectedMaintenanceStatus = (MaintenanceStatus) event.getSelectedBean();
		} else {
			this.selectedMaintenanceStatus = null;
		}
		doActionOnMaintenanceStatusSelection();
	}
	
	private void doActionOnMaintenanceStatusSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form at once, not only through the edit button.
		if(Objects.nonNull(selectedMaintenanceStatus)) {
			showMaintenanceStatusFormViewFromSelectedObject();
		}
	}
	
}
