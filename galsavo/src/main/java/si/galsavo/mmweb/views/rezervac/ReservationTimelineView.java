/*
 * Operations the reservation timeline presenter drives on its window. They cover embedding the
 * filter form and the timeline component, reading the browser width, and showing warnings and
 * notifications. They also open related dialogs for reservations, vessel owners, berths, user
 * shortcuts, the legend and export.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationTimelineView extends BaseView{

	/**
	 * Creates the filter form and returns its presenter, built with both filter objects.
	 */
	ReservationFilterFormPresenter addReservationFilterFormView(ProxyData proxyData, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData);

	void addTimelineView(TimelineComponentJS timelineComponent);
	
	int getViewWidth();
	
	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void showNotificationWithDelay(String notification, int delay);
	
	void showTrayNotification(String notification);
	
	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showReservationFilterFormView();

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);

	void showReservationFormView(Rezervac rezervac);

	/**
	 * Overload that hands a current and a next Rezervac to the form together.
	 */
	void showReservationFormView(Rezervac currentRezervac, Rezervac nextRezervac);
	
	/**
	 * onlyForwardSelection is passed through unchanged to the management view.
	 */
	void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData, boolean onlyForwardSelection);

	void showReservationLegendView(ReservationLegendPresenter.ReservationLegendParam reservationLegendParam);

	void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail);

	void showTimelineExportFormView(ExportConfig exportConfig);
	
	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerViewClass);

	void showBerthInfoView(Long idPrivez);
}
