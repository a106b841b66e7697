/*
 * Handles the approve-hours window for a fixed list of worker tasks. The view's three buttons
 * carry events on the presenter bus, and each handler maps its event to a pair of plan/actual
 * flags. All task ids are then sent to the worker-task service in one call. On success the window
 * closes and a success event goes to the global bus; a CheckException instead keeps the window
 * open and shows a warning.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WorkerTasksOptionsPresenter extends BasePresenter {
	
	private WorkerTasksOptionsView view;
	/**
	 * Tasks chosen by the caller; only their ids are used, in list order, with duplicates kept.
	 */
	private List<VDelavci> workerTasks;

	public WorkerTasksOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkerTasksOptionsView view, List<VDelavci> workerTasks) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workerTasks = workerTasks;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setApprovePlannedHoursButtonVisible(true);
		view.setApproveActualHoursButtonVisible(true);
		view.setApproveAllHoursButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ApprovePlannedHoursEvent event) {
		// Planned only: plan true, actual false.
		tryToApproveWorkerTaskHoursAndCloseView(true, false);
	}
	
	private void tryToApproveWorkerTaskHoursAndCloseView(boolean approvePlan, boolean approveActual) {
		try {
			getEjbProxy().getWorkerTask().approveWorkerTasksHours(getMarinaProxy(), getIdDelavciListFromWorkerTasks(), approvePlan, approveActual);
			// The window closes before the success event is posted, so listeners reacting to that
			// event run with this window already closed.
			view.closeView();
			getGlobalEventBus().post(new WorkerEvents.WorkerTasksApproveSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private List<Long> getIdDelavciListFromWorkerTasks() {
		return workerTasks.stream().map(wt -> wt.getIdDelavci()).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ApproveActualHoursEvent event) {
		// Actual only: plan false, actual true.
		tryToApproveWorkerTaskHoursAndCloseView(false, true);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ApproveAllHoursEvent event) {
		// Both flags true approves planned and actual hours together.
		tryToApproveWorkerTaskHoursAndCloseView(true, true);
	}

}
