/*
 * Window for the SMS quick options view: a column of four fixed-width buttons, each built with the
 * presenter bus and the event that a presenter handler expects. The presenter only toggles their
 * visibility and calls the show methods. Those methods open follow-up views through the proxy's
 * view shower with the same presenter bus. The visibility setters rely on the constructor having
 * run initLayout.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class SmsQuickOptionsViewImpl extends BaseViewWindowImpl implements SmsQuickOptionsView {

	private InfoButton showSmsButton;
	private InfoButton showSmsStatusButton;
	private InfoButton showOwnerInfoButton;
	private DeleteButton deleteSmsButton;
	
	public SmsQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The buttons are built here so they exist before any visibility setter is called.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		showSmsButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_SMS"), 
				new SmsEvents.ShowSmsFormViewEvent());
		// All four buttons share this 200 point width and left icon alignment, so they line up as
		// a uniform list.
		showSmsButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showSmsButton, getProxy().getStyleGenerator());
		
		showSmsStatusButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_STATUS"), 
				new SmsEvents.ShowStatusMessageEvent());
		showSmsStatusButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showSmsStatusButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_OWNER_INFORMATION"), new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		deleteSmsButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_SMS"), 
				new SmsEvents.DeleteSmsEvent());
		deleteSmsButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteSmsButton, getProxy().getStyleGenerator());
		
		// The order of this call fixes the order of the buttons in the window: show SMS, status,
		// owner, delete.
		getLayout().addComponents(showSmsButton, showSmsStatusButton, showOwnerInfoButton, deleteSmsButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void setShowSmsButtonVisible(boolean visible) {
		showSmsButton.setVisible(visible);
	}

	@Override
	public void setShowSmsStatusButtonVisible(boolean visible) {
		showSmsStatusButton.setVisible(visible);
	}

	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}
	
	@Override
	public void setDeleteSmsButtonVisible(boolean visible) {
		deleteSmsButton.setVisible(visible);
	}
	
	@Override
	public void showSmsFormView(Sms sms) {
		// Null is passed where the manager window supplies a customer id list.
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, null);
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, 
			Integer fieldHeight, boolean enabled) {
		// Forwards the caller's arguments and adds null and false for the two parameters that this
		// interface does not expose.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption,
				text, fieldHeight, null, enabled, false);
	}

	@Override
	public void showOwnerInfoView(Long idKupca) {
		// The presenter shows this button only when the row's owner id is non-null, so idKupca
		// arrives set from that path.
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}
}
