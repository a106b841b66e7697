/*
 * Defines what the reservation timeline presenter may ask of its window: mount the filter form and
 * get that form's presenter back, mount a timeline component, read the available width, show
 * warnings and notifications, and open the context-click, shortcut, export, table and reservation
 * forms.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbReservationTimelineView extends BaseView {

	/**
	 * Returns the presenter built for the newly added filter form, so the caller can talk to that
	 * form directly.
	 */
	FbReservationTimelineFilterFormPresenter addFbReservationTimelineFilterFormView(ProxyData proxyData, VFbReservation fbReservationFilterData);
	void addTimelineView(TimelineComponentJS component);

	int getViewWidth();
	
	void showWarning(String warning);
	void showNotification(String message);
	void showInfoNotificationWithDelay(String message, int delay);
	void showInfoNotification(String message);
	
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showTimelineExportFormView(ExportConfig exportConfig);
	void showFbTableFormView(FbTable fbTable);
	void showFbReservationFormView(FbReservation fbReservation);
}
