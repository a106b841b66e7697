/*
 * Drives the options window for one worker-task row. The constructor sets the caption and button
 * visibility, and the subscribed handlers react to the window's two buttons. Each handler closes
 * the window first, then loads the full entity by id through the EJB utilities and asks the view
 * to open its form.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WorkerTaskOptionsPresenter extends BasePresenter {

	private WorkerTaskOptionsView view;
	private VDelavci workerTask;
	
	public WorkerTaskOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, WorkerTaskOptionsView view,
			VDelavci workerTask) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.workerTask = workerTask;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("WORK_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setShowWorkerTaskButtonVisible(true);
		// The source button appears only when the row reports that its work order or maintenance
		// task is known.
		view.setShowWorkerTaskSourceButtonVisible(workerTask.isWorkOrderOrMaintenanceTaskKnown());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskFormViewEvent event) {
		view.closeView();
		Delavci delavci = Delavci.class.cast(getEjbProxy().getUtils().findEntity(Delavci.class, workerTask.getIdDelavci()));
		view.showWorkerTaskFormView(delavci);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskSourceViewEvent event) {
		view.closeView();
		showWorkerTaskSourceView();
	}

	private void showWorkerTaskSourceView() {
		// The work order takes priority, and the maintenance task is looked up only when no work
		// order is found. Class.cast passes null through, so if both lookups come back null,
		// nothing opens and the window is already closed.
		MDeNa workOrder = MDeNa.class.cast(getEjbProxy().getUtils().findEntity(MDeNa.class, workerTask.getIdDn()));
		if (Objects.nonNull(workOrder)) {
			view.showWorkOrderFormView(workOrder);
			return;
		}
		MaintenanceTask maintenanceTask = MaintenanceTask.class.cast(getEjbProxy().getUtils().findEntity(MaintenanceTask.class, workerTask.getMaintenanceTaskId()));
		if (Objects.nonNull(maintenanceTask)) {
			view.showMaintenanceTaskFormView(maintenanceTask);
			return;
		}
	}
}
