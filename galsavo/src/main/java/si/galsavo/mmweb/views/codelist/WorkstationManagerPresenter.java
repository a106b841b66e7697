/*
 * Adds workstation insert and edit to the search presenter. The superclass constructor first
 * builds the filter form and result table and runs the first search; this class then initialises
 * its own buttons. It tracks the selected table row, enables editing only while a row is selected,
 * and opens the form window for a new workstation or for one reloaded by id. After a write or
 * delete success event it reruns the search from page one, so the list reflects the change under
 * the current filter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkstationEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkstationManagerPresenter extends WorkstationSearchPresenter {
	
	private WorkstationManagerView view;

	private Workstation selectedWorkstation;
	
	public WorkstationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkstationManagerView view,
			Workstation workstationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, workstationFilterData);
		this.view = view;
		// Runs after the superclass init, so getWorkstationTablePresenter already returns the
		// table presenter.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkstationButtonEnabled(true);
		// Edit is enabled only while a workstation row is selected, since the edit handler reads
		// selectedWorkstation.
		view.setEditWorkstationButtonEnabled(selectedWorkstation != null);
	}
	
	@Subscribe
	public void handleEvent(WorkstationEvents.InsertWorkstationEvent event) {
		view.showWorkstationFormView(new Workstation());
	}
	
	@Subscribe
	public void handleEvent(WorkstationEvents.EditWorkstationOwnerEvent event) {
		showWorkstationFormViewFromSelectedObject();
	}
	
	private void showWorkstationFormViewFromSelectedObject() {
		// Reloads the workstation by id instead of passing the table's bean to the form.
		Workstation workstation = getEjbProxy().getUtils().findEntity(Workstation.class, selectedWorkstation.getId());
		view.showWorkstationFormView(workstation);
	}
	
	@Subscribe
	public void handleEvent(WorkstationEvents.WorkstationWriteToDBSuccessEvent event) {
		getWorkstationTablePresenter().goToFirstPageAndSearch();
	}
	
	/**
	 * The selection is cleared first because the deleted row may have been the selected one.
	 */
	@Subscribe
	public void handleEvent(WorkstationEvents.WorkstationDeleteFromDBSuccessEvent event) {
		selectedWorkstation = null;
		setFieldsEnabledOrDisabled();
		getWorkstationTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Same rule as the device table: only a non-null bean whose target class is Workstation or
		// a supertype counts, and a valid selection opens its form at once.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Workstation.class)) {
			selectedWorkstation = (Workstation) event.getSelectedBean();
		} else {
			selectedWorkstation = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedWorkstation != null) {
			showWorkstationFormViewFromSelectedObject();
		}
	}

}
