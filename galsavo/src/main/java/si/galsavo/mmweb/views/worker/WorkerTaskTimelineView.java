/*
 * Contract between the worker-task timeline presenter and its window. The window embeds a filter
 * form and the timeline component, reports the browser width, shows warnings and notifications,
 * and opens the related forms for workers, tasks, work orders, maintenance tasks, services and
 * user shortcuts.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTaskTimelineView extends BaseView {
	
	void closeView();
	
	/**
	 * Builds the nested filter form and returns its presenter so the caller can keep working with
	 * it.
	 */
	WorkerTaskTimelineFilterFormPresenter addWorkerTaskTimelineFilterFormView(ProxyData proxyData, VDelavci workerTaskFilterData);
	
	/**
	 * Places the timeline component in a layout made from the html argument, then initialises the
	 * component.
	 */
	void addTimelineView(TimelineComponentJS timelineComponent, String html);

	int getViewWidth();
	
	void showWarning(String warningMessage);
	
	void showNotification(String message);
	
	void showInfoNotificationWithDelay(String infoNotification, int delayMsec);

	void showInfoNotification(String infoNotification);

	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showWorkerFormView(Nndelavc worker);
	
	void showWorkerTaskFormView(Delavci workerTask);
	
	void showWorkOrderFormView(MDeNa workOrder);
	
	void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask);
	
	void showWorkerTaskTimelineView(VDelavci workerTaskFilterData);

	void showServiceFormView(MStoritve service);

}
