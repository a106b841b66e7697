/*
 * Turns the berth-owner search screen into a manager screen. It inherits the filter form, the
 * results table and the tab layout, and adds insert, email and SMS buttons on the right of the
 * navigation bar. Each button is built with the presenter bus and an event, and the presenter
 * answers through the show methods here. Those open other mobile views through the view shower and
 * pass along the same presenter bus. initView must run before the button setters, because the
 * button fields stay null until then.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerManagerView;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;

public class BerthOwnerManagerViewImplMobile extends BerthOwnerSearchViewImplMobile implements BerthOwnerManagerView {

	private InsertButton insertBerthOwnerButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	public BerthOwnerManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// Spacing keeps the three buttons apart inside the right-hand slot of the navigation bar.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Empty caption; the event given here, InsertBerthOwnerEvent, goes to the presenter bus.
		insertBerthOwnerButton = new InsertButton(getPresenterEventBus(), "", new BerthEvents.InsertBerthOwnerEvent());
		buttonsLayout.addComponents(insertBerthOwnerButton);
		
		// The email and SMS buttons pass null for the caption, unlike the insert button's empty
		// string.
		sendEmailButton = new EmailButton(getPresenterEventBus(), null, new EmailEvents.InsertEmailEvent());
		buttonsLayout.addComponent(sendEmailButton);
		
		sendSmsButton = new SmsButton(getPresenterEventBus(), null, new SmsEvents.InsertSmsEvent());		
		buttonsLayout.addComponent(sendSmsButton);		
		
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void sendMobileRequestData(String requestDataJson) {
		// The order is needed: bind the shared mobile JS component to this presenter's bus, put
		// the JSON into its state, then send. Binding first ties the component to this screen's
		// bus rather than another view's.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestDataJson);
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public void setInsertBerthOwnerButtonEnabled(boolean enabled) {
		insertBerthOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthOwnerButtonEnabled(boolean enabled) {
		//NOT USED IN MOBILE VERSION
	}
	
	@Override
	public void setInsertBerthOwnerButtonVisible(boolean visible) {
		insertBerthOwnerButton.setVisible(visible);
	}

	@Override
	public void setEditBerthOwnerButtonVisible(boolean visible) {
		//NOT USED IN MOBILE VERSION
	}

	@Override
	public void setBerthSubleasesButtonVisible(boolean visible) {
		//NOT USED IN MOBILE VERSION
	}
	
	@Override
	public void setSendEmailButtonVisible(boolean visible){
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}
	
	@Override
	public void showBerthOwnerFormView(BerthOwner berthOwnerToEdit) {
		// The record passed in, or whatever the presenter supplies for a new one, goes straight to
		// the view shower, which opens the form view on the same bus.
		getProxy().getViewShowerMobile().showBerthOwnerFormView(getPresenterEventBus(), berthOwnerToEdit);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		getProxy().getViewShowerMobile().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean sendEmailFromTemplate, List<Long> entityIds) {
		// The extra boolean, which the interface method lacks, is always true on mobile; the other
		// arguments pass through unchanged.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, sendEmailFromTemplate, true, entityIds);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		//NOT USED IN MOBILE VERSION
	}
}
