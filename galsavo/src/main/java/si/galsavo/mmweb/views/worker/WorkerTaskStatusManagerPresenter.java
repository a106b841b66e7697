/*
 * Extends the worker task status search screen with insert and edit actions. The superclass
 * constructor runs first; it builds the filter form and the table and runs the first search. Only
 * then does this class's init add the buttons, because the view attaches them to the table's
 * navigation bar. A table selection is kept in selectedWorkerTaskStatus. That field controls the
 * edit button and opens the form straight away. After a successful write, the table reloads from
 * page one and the event is reposted on the global bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkerTaskStatusManagerPresenter extends WorkerTaskStatusSearchPresenter {

	/**
	 * Kept as the narrower manager type; the superclass holds the same object as a search view.
	 */
	private WorkerTaskStatusManagerView view;

	/**
	 * Null until a row of this type is selected, and reset to null when the selection is empty or
	 * of another type.
	 */
	private WorkerTaskStatus selectedWorkerTaskStatus;

	public WorkerTaskStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerTaskStatusManagerView view, WorkerTaskStatus workerTaskStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, workerTaskStatusFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		// At construction nothing is selected yet, so only insert is enabled and edit starts
		// disabled.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkerTaskStatusButtonEnabled(true);
		view.setEditWorkerTaskStatusButtonEnabled(Objects.nonNull(selectedWorkerTaskStatus));
	}
	
	private void setFieldsVisibility() {
		// The insert button is hidden here even though it was enabled just before.
		view.setInsertWorkerTaskStatusButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.InsertWorkerTaskStatusEvent event) {
		// A new, empty entity opens the form in insert mode.
		view.showWorkerTaskStatusFormView(new WorkerTaskStatus());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.EditWorkerTaskStatusEvent event) {
		showWorkerTaskStatusFormViewFromSelectedObject();
	}
	
	private void showWorkerTaskStatusFormViewFromSelectedObject() {
		// Reloads the entity by id instead of handing the table's row bean to the form. This needs
		// a selection, which the edit button's enabled state tracks.
		WorkerTaskStatus workerTaskStatus = getEjbProxy().getUtils().findEntity(WorkerTaskStatus.class, selectedWorkerTaskStatus.getIdWorkerTaskStatus());
		view.showWorkerTaskStatusFormView(workerTaskStatus);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskStatusWriteToDBSuccessEvent event) {
		getWorkerTaskStatusTablePresenter().goToFirstPageAndSearch();
		// The table refreshes first, then the same event is passed to the global bus for listeners
		// outside this screen.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts events whose target class is WorkerTaskStatus or one of its
		// supertypes.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(WorkerTaskStatus.class)) {
			selectedWorkerTaskStatus = (WorkerTaskStatus) event.getSelectedBean();
		} else {
			selectedWorkerTaskStatus = null;
		}
		doActionOnWorkerTaskStatusSelection();
	}
	
	private void doActionOnWorkerTaskStatusSelection() {
		// The buttons are updated before the form opens, so the edit state matches the new
		// selection.
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedWorkerTaskStatus)) {
			showWorkerTaskStatusFormViewFromSelectedObject();
		}
	}
}
