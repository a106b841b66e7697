/*
 * Adds insert, email and SMS action buttons to the berth-sublease search screen it extends, and
 * turns the presenter's "show" calls into form views. initView puts the three buttons in one
 * horizontal row and sets that row with setRightComponent. Each button is built with the presenter
 * event bus and its own event, so pressing it reaches the same presenter that drives this view.
 * The presenter then shows, hides or enables the buttons through the setters, which need initView
 * to have run first because the button fields stay null until then. Form requests go through the
 * proxy's mobile view shower with the presenter bus, so the opened forms report back to this
 * presenter.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseManagerView;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;

public class BerthSubleaseManagerViewImplMobile extends BerthSubleaseSearchViewImplMobile implements BerthSubleaseManagerView {

	private InsertButton insertBerthSubleaseButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;

	public BerthSubleaseManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// The insert button gets an empty caption, so it shows no text.
		insertBerthSubleaseButton = new InsertButton(getPresenterEventBus(), "", new BerthEvents.InsertBerthSubleaseEvent());
		buttonsLayout.addComponent(insertBerthSubleaseButton);
		
		// The cast gives the null caption the String type for the EmailButton constructor.
		sendEmailButton = new EmailButton(getPresenterEventBus(), (String) null, new EmailEvents.InsertEmailEvent());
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
	public void sendMobileRequestData(String requestData) {
		// The JS component comes from the proxy, so its bus is set on each call to make what it
		// posts reach this view's presenter. The JSON state must be set before sendRequest, or the
		// request would not carry this data.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}
	
	@Override
	public void setInsertBerthSubleaseButtonEnabled(boolean enabled) {
		insertBerthSubleaseButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthSubleaseButtonEnabled(boolean enabled) {
		
	}

	@Override
	public void setInsertBerthSubleaseButtonVisible(boolean visible) {
		insertBerthSubleaseButton.setVisible(visible);
	}

	@Override
	public void setEditBerthSubleaseButtonVisible(boolean visible) {
	
	}

	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}

	@Override
	public void showBerthSubleaseFormView(BerthSublease newBerthSublease) {
		getProxy().getViewShowerMobile().showBerthSubleaseFormView(getPresenterEventBus(), newBerthSublease);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// Forwards the email, its attachments, the template flag and idKupciList unchanged, plus a
		// fixed true argument.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showSmsFormView(Sms smsBean, List<Long> idKupciList) {
		
	}

}
