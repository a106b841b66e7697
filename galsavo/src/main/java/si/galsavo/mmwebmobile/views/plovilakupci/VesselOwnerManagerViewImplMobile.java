/*
 * Vessel owner search view extended with actions. init adds insert, email and SMS buttons on the
 * right of the navigation bar. The show methods open owner, vessel and email views through the
 * mobile view shower on the presenter bus. sendMobileRequestData passes a JSON request to the
 * mobile JavaScript component held by the proxy.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.kupci.OwnerInfoPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerManagerView;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;

public class VesselOwnerManagerViewImplMobile extends VesselOwnerSearchViewImplMobile implements VesselOwnerManagerView {

	public VesselOwnerManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}
	
	@Override
	public void init() {
		initLayout();
	}

	@Override
	public void setVesselOwnerOptionsButtonVisible(boolean visible) {
	}
	
	@Override
	public void setQuickSearchButtonVisible(boolean visible) {
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila, showOnlyActiveBoats);
	}
	
	@Override
	public OwnerInfoPresenter showOwnerInfoView(Long idLastnika) {
		return getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showVesselOwnerQuickOptionsView(Long idPlovila, Long idLastnika) {
	}
	
	/**
	 * Two overloads: this one opens the insert view from an id, the other from filter and form
	 * beans.
	 */
	@Override
	public void showVesselOwnerInsertView(Long idRezervac, boolean immedateOwnerInsert) {
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), idRezervac, immedateOwnerInsert);
	}
	
	@Override
	public void showVesselOwnerInsertView(Kupci kupciFilter, Kupci kupciForm, Plovila plovilaForm, boolean immediateOwnerInsert, boolean showBoatOwnerInfoViewAfterInsert) {
		// A null comes before the beans in the shower call, and both flags are forwarded
		// unchanged.
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), null, kupciFilter, kupciForm, plovilaForm, immediateOwnerInsert, showBoatOwnerInfoViewAfterInsert);
	}
	
	@Override
	public void showVesselOwnerOptionsView() {
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> listAttachemnts, boolean afterTemplate, List<Long> idKupciList) {
		// The shower also gets a fixed true after afterTemplate, which no caller can change.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, listAttachemnts, afterTemplate, true, idKupciList);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
	}
	
	@Override
	public void showQuickSearchSelectView() {
	}
	
	@Override
	public void showUserLogManagerView() {
	}
	
	@Override
	public void sendMobileRequestData(String jsonRequestData) {
		// The component comes from the proxy, not from this view, so its bus and request state are
		// set right before sendRequest. The order matters: sending first would go out with
		// whatever bus and JSON were last stored.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(jsonRequestData);
		getProxy().getMobileComponentJS().sendRequest();
	}

	private void initLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Casting null to String picks the constructor with a String caption and an Object event;
		// the caption is null.
		InsertButton insertVesselOwnerButton = new InsertButton(getPresenterEventBus(), (String)null,
				(Object)new VesselOwnerEvents.VesselOwnerInsertEvent());
		buttonsLayout.addComponent(insertVesselOwnerButton);
		
		EmailButton sendEmailButton = new EmailButton(getPresenterEventBus(), (String)null,
				(Object)new EmailEvents.InsertEmailEvent());
		buttonsLayout.addComponent(sendEmailButton);
		
		// The SMS button follows the same pattern without casts. All three buttons are built with
		// the presenter bus and the event each one stands for.
		SmsButton sendSmsButton = new SmsButton(getPresenterEventBus(), null, new SmsEvents.InsertSmsEvent());
		buttonsLayout.addComponent(sendSmsButton);
		
		setRightComponent(buttonsLayout);
	}
}
