/*
 * Defines the screen operations the planning presenter calls. These are: adding the filter form
 * and the timeline component, showing warnings and notifications, closing itself, and opening the
 * context, shortcut, export, task form, planning and task-manager views.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface MaintenancePlanningView extends BaseView {
	
	/**
	 * Returns the presenter of the filter form it adds. The planning presenter keeps it to check
	 * input validity and to derive the date-from filter.
	 */
	MaintenancePlanningFilterFormPresenter addMaintenancePlanningFilterFormView(ProxyData proxy, VMaintenanceTask maintenanceTaskFilterData);
	
	void addTimelineView(TimelineComponentJS timelineComponent);
	
	int getViewWidth();
	
	void showWarning(String warningText);
	
	void showNotification(String notificationText);
	
	/**
	 * The planning presenter passes 2500 as the delay when it announces a PDF export.
	 */
	void showNotificationWithDelay(String notificationText, int delayInMiliseconds);
	
	void showTrayNotification(String notificationText);
	
	void closeView();

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showTimelineExportFormView(ExportConfig exportConfig);
	
	void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask);
	
	void showMaintenancePlanningView(VMaintenanceTask maintenanceTaskFilterData, VMaintenanceTask maintenanceTaskParamData);
	
	void showMaintenanceTaskManagerView(VMaintenanceTask maintenanceTaskFilterData);
	
}
