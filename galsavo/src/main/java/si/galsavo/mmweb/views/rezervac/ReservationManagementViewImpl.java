/*
 * Vaadin implementation of the reservation management screen, built on the search view it extends.
 * The constructor registers the context-click handling, and initView later adds send-email and
 * send-SMS buttons beside the result table's page navigation. Every show method hands the
 * presenter event bus and its arguments to the proxy's view shower, which routes events from the
 * opened view back to the same presenter. The warning and notification methods go through the
 * proxy's window manager.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class ReservationManagementViewImpl extends ReservationManagementSearchViewImpl implements ReservationManagementView {

	/**
	 * Null until initView runs. Calling setSendEmailButtonEnabled or setSendSmsButtonEnabled
	 * earlier would throw a NullPointerException.
	 */
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	public ReservationManagementViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Runs during construction, before the presenter calls initView, so context-click handling
		// exists even if initView is never called.
		addContextClickListener();
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus and its own event instance: InsertOwnerEmailEvent for
		// email, ShowSmsFormViewEvent for SMS. The button labels are looked up as translations.
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"),
				new OwnerEmailEvents.InsertOwnerEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"),
				new SmsEvents.ShowSmsFormViewEvent());
		
		buttonsLayout.addComponents(sendEmailButton, sendSmsButton);
		// The layout is placed on the table's page navigation bar, ahead of the navigation
		// controls, so it needs the table view from the superclass to exist already.
		getReservationManagementTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void addTableCheckBoxExtraColumnForOwner(String idExtraColumn, List<VReservation> existingIdReservationsList) {
		// The generator receives the presenter bus and the caller's list of existing reservations.
		// The column is then registered on the inner table under the given id.
		CheckBoxColumnGenerator<VReservation> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), existingIdReservationsList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(idExtraColumn, checkBoxColumnGenerator);
		getReservationManagementTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String headerId, String caption) {
		// headerId must match a column id of the inner table, for example an id passed earlier to
		// addTableCheckBoxExtraColumnForOwner.
		getReservationManagementTableView().getLazyCustomTable().getCustomTable().setColumnHeader(headerId, caption);
	}
	
	@Override
	public void setSendEmailButtonEnabled(boolean enabled) {
		sendEmailButton.setEnabled(enabled);
	}
	
	@Override
	public void setSendSmsButtonEnabled(boolean enabled) {
		sendSmsButton.setEnabled(enabled);
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut selectedShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), selectedShortcut);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showReservationFormView(Rezervac rezervacData) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervacData);
	}
	
	@Override
	public void showReservationManagementOptionsView(VReservation vReservation) {
		getProxy().getViewShower().showReservationManagementOptionsView(getPresenterEventBus(), vReservation);
	}
	
	@Override
	public void showVesselReceiveProxyView(Class<?> changeClassOnTableEvent, Long idRezervac) {
		// Always passes null as the third argument and false for both trailing flags. Only the
		// event class and reservation id come from the caller.
		getProxy().getViewShower().showVesselReceiveProxyView(getPresenterEventBus(), changeClassOnTableEvent, null, idRezervac, false, false);
	}
	
	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData plovilaDeparture) {
		getProxy().getViewShower().showVesselFinalDepartureView(getPresenterEventBus(), plovilaDeparture);
	}
	
	@Override
	public void showServiceFormView(MStoritve serviceData) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), serviceData);
	}
	
	@Override
	public void showServiceManagerView(VStoritve filterData, VStoritve serviceParamData) {
		getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), filterData, serviceParamData);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachmentList, boolean createdByTemplate, List<Long> contactIdsList) {
		// Always passes true between createdByTemplate and the contact list, so callers cannot
		// change that flag from this view.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachmentList, createdByTemplate, true, contactIdsList);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
}
