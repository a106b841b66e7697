/*
 * Contract the worker-task manager presenter uses to build its window, set each button's state,
 * and open the task, service and timeline windows from it.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;

public interface WorkerTaskSimpleManagerView extends BaseView{

	/**
	 * Adds the task table and returns the presenter that drives it.
	 * WorkerTaskSimpleManagerViewImpl puts the buttons into this table's navigation bar, so this
	 * must be called before addButtons.
	 */
	WorkerTaskTablePresenter addWorkerTaskTable(ProxyData proxy, VDelavci delavciFilterData);
	
	void addButtons();
	
	void closeView();

	void setInsertWorkerTaskButtonEnabled(boolean enabled);
	
	void setEditWorkerTaskButtonEnabled(boolean enabled);
	
	void setBackButtonVisible(boolean visible);
	
	void setForwardButtonVisible(boolean visible);
	
	void setInsertWorkerTaskButtonVisible(boolean visible);
	
	void setCalendarInsertButtonVisible(boolean visible);
	
	/**
	 * Each of these three reports whether a window of its kind is already open on the view stack.
	 */
	boolean isWorkerTaskTimelineViewAlreadyOnViewStack();
	
	boolean isMaintenancePlanningViewAlreadyOnViewStack();
	
	boolean isCranePlanningViewAlreadyOnViewStack();

	void showWorkerTaskFormView(Delavci delavci);

	WorkerTaskTimelinePresenter showWorkerTaskTimelineView(VDelavci workerTaskFilterData);

	void showWorkerTaskOptionsView(VDelavci selectedWorkerTask);

	ServiceFormPresenter showServiceFormView(MStoritve service);
}
