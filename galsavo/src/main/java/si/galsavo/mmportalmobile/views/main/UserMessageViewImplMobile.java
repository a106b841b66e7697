/*
 * A mobile screen that shows one user message under a cancel button in the navigation bar. init
 * fills the layout with the message text and a full-width close button carrying a
 * UserMessageOkEvent on the presenter event bus, and closeView returns to the previous view
 * through the proxy's navigation manager.
 */
package si.galsavo.mmportalmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Label;

import si.galsavo.mmportal.views.main.UserMessageView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.UserMessageEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;

public class UserMessageViewImplMobile extends BaseViewNavigationImplMobile implements UserMessageView {

	public UserMessageViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(new CancelButton(getPresenterEventBus(), ""));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(String userMessage) {
		VerticalComponentGroup layout = new VerticalComponentGroup();
		// Each call to init appends a new group to the base layout, so calling it twice stacks two
		// messages.
		getLayout().addComponent(layout);
		layout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Label label = new Label(userMessage);
		layout.addComponent(label);
		
		// The caption comes from the proxy's translations under the key CLOSE_V.
		NormalButton button = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CLOSE_V"), new UserMessageEvents.UserMessageOkEvent());
		layout.addComponent(button);
		button.setWidth(100, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

}
