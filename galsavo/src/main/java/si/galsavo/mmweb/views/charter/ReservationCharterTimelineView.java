/*
 * Declares what the charter timeline presenter needs from its window: embedding the filter form
 * and the timeline component, reading the browser width, and showing notifications, warnings and
 * the shortcut, reservation, filter and vessel-owner views.
 */
package si.galsavo.mmweb.views.charter;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationCharterTimelineView extends BaseView {

	ReservationCharterFilterFormPresenter addReservationCharterFilterFormView(ProxyData proxy);
	void addTimelineView(TimelineComponentJS timelineComponentJS);
	int getViewWidth();
	
	void showWarning(String warning);
	void showNotification(String message);
	void showInfoNotificationWithDelay(String message, int delayMsec);
	void showInfoNotification(String message);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showReservationCharterFilterFormView();
	void showReservationCharterFormView(Rezervacije rezervacije);
	void showVesselOwnerInfoView(Long idPlovila);
}
