/*
 * Shows the user's shortcuts as a list of navigation buttons. init creates an empty full-width
 * group; each addUserShortcut call then appends one button, in call order. Clicking a button posts
 * a click event carrying that button's shortcut to the presenter bus. showUserShortcutProxyView
 * hands the chosen shortcut and the caller class to the mobile view shower.
 */
package si.galsavo.mmwebmobile.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.mmweb.views.user.UserShortcutMainView;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;

public class UserShortcutMainViewImplMobile extends BaseViewCssLayoutImplMobile implements UserShortcutMainView {
	
	/**
	 * Created in init. addUserShortcut fails if called before init, because this is still null.
	 */
	private VerticalComponentGroup contentGroup;

	public UserShortcutMainViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		super(presenterEventBus, proxyMobileViewData);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}
	
	private void initLayout() {
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		addComponent(contentGroup);
	}

	@Override
	public void addUserShortcut(UserShortcut userShortcut) {
		NavigationButton userShortcutButton = new NavigationButton(userShortcut.getName());
		contentGroup.addComponent(userShortcutButton);
		userShortcutButton.addClickListener(new NavigationButton.NavigationButtonClickListener() {
			
			@Override
			public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
				// The listener captures this call's userShortcut, so each button posts its own
				// shortcut rather than the last one added.
				getPresenterEventBus().post(new UserShortcutEvents.UserShortcutClickEvent(userShortcut));
			}
		});
	}

	@Override
	public void showUserShortcutProxyView(Class<?> callerClass, UserShortcut userShortcut) {
		getProxy().getViewShowerMobile().showUserShortcutProxyView(getPresenterEventBus(), callerClass, userShortcut);
	}
	
}
