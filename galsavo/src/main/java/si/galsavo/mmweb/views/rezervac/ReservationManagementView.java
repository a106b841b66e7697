/*
 * Contract a reservation management presenter uses to drive its screen. It extends the search view
 * with result-table tweaks, enabling of the email and SMS buttons, warnings and notifications, and
 * a set of calls that each open another view (forms, option pickers, vessel receive and departure,
 * services, email, SMS) with the data the presenter prepared.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.PlovilaMovementData;

public interface ReservationManagementView extends ReservationManagementSearchView {
	
	void initView();
	
	void showWarning(String message);
	
	void showNotification(String message);
	
	/**
	 * Adds a checkbox column under idExtraColumn. The implementation passes
	 * existingIdReservationsList to the column generator along with the presenter bus.
	 */
	void addTableCheckBoxExtraColumnForOwner(String idExtraColumn, List<VReservation> existingIdReservationsList);
	
	void setTableHeaderCaption(String headerId, String caption);
	
	/**
	 * Only valid after initView, which creates the buttons these two setters act on.
	 */
	void setSendEmailButtonEnabled(boolean enabled);
	
	void setSendSmsButtonEnabled(boolean enabled);
	
	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showVesselOwnerInfoView(Long idPlovila);
	
	void showReservationFormView(Rezervac reservationData);

	void showReservationManagementOptionsView(VReservation vReservation);
	
	/**
	 * changeClassOnTableEvent is passed through unchanged to the view shower, together with the
	 * reservation id.
	 */
	void showVesselReceiveProxyView(Class<?> changeClassOnTableEvent, Long idRezervac);
	
	void showVesselFinalDepartureView(PlovilaMovementData plovilaDeparture);
	
	void showServiceFormView(MStoritve serviceData);
	
	void showServiceManagerView(VStoritve filterData, VStoritve serviceParamData);
	
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachmentList, boolean createdByTemplate,
			List<Long> contactIdPlovilaList);
	
	void showSmsFormView(Sms sms, List<Long> idKupciList);
}
