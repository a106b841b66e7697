/*
 * Shows the communication menu as a vertical group of five navigation buttons. Each button is
 * built with the presenter event bus and the event it stands for, and CommunicationMenuPresenter
 * subscribes to those event types. The buttons are created in the constructor, so the presenter
 * can call the visibility setters as soon as it receives this view. Each show method hands the
 * presenter bus and the prepared object to the proxy's mobile view shower, which opens the target
 * view.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.button.NoniconizedNavigationButton;

public class CommunicationMenuViewImplMobile extends BaseViewNavigationImplMobile implements CommunicationMenuView {

	private NoniconizedNavigationButton crmButton;
	private NoniconizedNavigationButton alarmButton;
	private NoniconizedNavigationButton createAlarmButton;
	private NoniconizedNavigationButton receivedEmailsButton;
	private NoniconizedNavigationButton sentEmailsButton;

	public CommunicationMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The layout is built here, not lazily, because the presenter's constructor calls the
		// visibility setters right away and would hit null buttons otherwise.
		initLayout();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initLayout() {
		crmButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CRM"), null, new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		alarmButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ALARM_NP"), null, 
				new AlarmEvents.ShowAlarmManagerViewEvent());
		createAlarmButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_ALARM"), null,
				new AlarmEvents.InsertAlarmDataEvent());
		// Both email buttons use the same event class and differ only in the status group they
		// carry, which the presenter turns into a filter code.
		receivedEmailsButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("RECEIVED_EMAILS"), null,
				new EmailEvents.ShowEmailManagerViewEvent(NnemailStatus.EmailStatusGroup.RECEIVED));
		sentEmailsButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SENT_EMAILS"), null,
				new EmailEvents.ShowEmailManagerViewEvent(NnemailStatus.EmailStatusGroup.SENT));
		
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		// The array order is the order the options appear in the menu.
		menuButtons.addComponents(new Component[]{crmButton, alarmButton, createAlarmButton, receivedEmailsButton, sentEmailsButton});
		
		CssLayout content = new CssLayout();
		content.addComponent(menuButtons);
		// The button group is wrapped in a CssLayout, which becomes the navigation view's content.
		setContent(content);
	}

	@Override
	public void setCrmOptionVisible(boolean visible) {
		// The visibility setters are called once from the presenter's constructor, with results of
		// the user's rights checks.
		crmButton.setVisible(visible);		
	}

	@Override
	public void setAlarmOptionVisible(boolean visible) {
		alarmButton.setVisible(visible);		
	}

	@Override
	public void setCreateAlarmOptionVisible(boolean visible) {
		createAlarmButton.setVisible(visible);		
	}

	@Override
	public void setReceivedEmailsOptionVisible(boolean visible) {
		receivedEmailsButton.setVisible(visible);		
	}

	@Override
	public void setSentEmailsOptionVisible(boolean visible) {
		sentEmailsButton.setVisible(visible);		
	}

	@Override
	public void showOwnerCRMView(Kupci kupciFilterData) {
		// Each show method forwards to the view shower together with this view's presenter event
		// bus.
		getProxy().getViewShowerMobile().showOwnerCRMView(getPresenterEventBus(), kupciFilterData);
	}

	@Override
	public void showAlarmReceiveManagerView(VAlarmReceive alarmReceiveFilterData) {
		getProxy().getViewShowerMobile().showAlarmReceiveManagerView(getPresenterEventBus(), alarmReceiveFilterData);
	}

	@Override
	public void showAlarmDataFormView(AlarmData alarmData) {
		getProxy().getViewShowerMobile().showAlarmDataFormView(getPresenterEventBus(), alarmData);
	}

	@Override
	public void showEmailManagerView(VEmail emailFilterData) {
		getProxy().getViewShowerMobile().showEmailManagerView(getPresenterEventBus(), emailFilterData);
	}
}
