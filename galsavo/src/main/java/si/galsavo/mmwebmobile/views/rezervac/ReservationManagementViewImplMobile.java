/*
 * Adds the reservation-management actions to the inherited search screen. The filter form, tabs
 * and table come from ReservationManagementSearchViewImplMobile. The actions that do something
 * forward to the proxy's mobile window manager, to show warnings and notifications, or to its view
 * shower, to open vessel, reservation and service views. Each opening call passes the presenter
 * bus, so the opened view is given the same bus the presenter listens on.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.rezervac.ReservationManagementView;

public class ReservationManagementViewImplMobile extends ReservationManagementSearchViewImplMobile implements ReservationManagementView {

	public ReservationManagementViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {

	}

	@Override
	public void showWarning(String warning) {
		// Warnings get the presenter bus, while notifications below are shown without one.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void addTableCheckBoxExtraColumnForOwner(String propertyId, List<VReservation> selectedReservationsList) {
		
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {

	}

	@Override
	public void setSendEmailButtonEnabled(boolean enabled) {

	}

	@Override
	public void setSendSmsButtonEnabled(boolean enabled) {

	}

	@Override
	public void showContextClickOptionsView() {

	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {

	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	@Override
	public void showReservationManagementOptionsView(VReservation reservation) {

	}

	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, Long idRezervac) {
		// Forwards the caller class and reservation id. The remaining arguments are fixed: null in
		// the slot after the caller class, and false for both trailing flags.
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, idRezervac, false, false);
	}

	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		getProxy().getViewShowerMobile().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		// Passes both the filter bean and the parameter bean unchanged to the service manager
		// view.
		getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {

	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {

	}

}
