/*
 * Declares what a crane planning presenter can ask of its window: embedding the filter form and
 * the timeline, reading the browser width and attachment state, showing warnings and
 * notifications, closing, posting delayed events, and opening related dialogs such as the crane
 * form, legend, export, manager, create options and reservation forms.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface CranePlanningView extends BaseView {

	/**
	 * Builds and attaches a filter form for the given filter data and returns that form's
	 * presenter, so the caller can keep working with it.
	 */
	CraneFilterFormPresenter addCraneFilterFormView(ProxyData proxy, VNajave najaveFilterData);

	void addTimelineView(TimelineComponentJS timelineComponentJS);

	int getViewWidth();
	boolean isViewAttached();

	void showWarning(String warning);
	void showNotification(String message);
	void showNotificationWithDelay(String message, int delayMsec);
	void showTrayNotification(String message);
	void closeView();
	void sendEventWithDelay(Object event, int millis);

	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	/**
	 * The two flags are passed unchanged to the crane form dialog.
	 */
	void showCraneFormView(Najave najave, boolean freeTimeCalculationAllowed, boolean secondPairOperationProcedureShown);
	void showCranePlanningLegendView(VNajave najaveFilterData);
	void showTimelineExportFormView(ExportConfig exportConfig);
	void showCranePlanningView(VNajave najaveLiftFilterData, VNajave najaveLiftParamData);
	void showCraneManagerView(VNajave najaveFilterData);
	void showCranePlanningCreateOptionsView();
	void showReservationFormView(Rezervac newReservation);

}
