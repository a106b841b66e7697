/*
 * Shows the user options window, holding a single reset password button. The layout is built in
 * the constructor, so the presenter can enable or disable the button as soon as it is constructed.
 * The button is given the presenter bus and a ResetPasswordEvent, which the presenter subscribes
 * to.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;

public class UserQuickOptionsViewImpl extends BaseViewWindowImpl implements UserQuickOptionsView {

	private ControlButton resetPasswordButton;
	
	public UserQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Must run in the constructor, because the presenter calls setResetPasswordButtonEnabled
		// in its own constructor.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The event instance made here is the one the presenter later forwards to the global bus.
		resetPasswordButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("RESET_PASSWORD"), new UserEvents.ResetPasswordEvent());
		resetPasswordButton.setWidth(200, Sizeable.Unit.POINTS);
		// Uses the style generator to left-align the icon and caption inside the fixed 200-point
		// width.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(resetPasswordButton, getProxy().getStyleGenerator());
		getLayout().addComponent(resetPasswordButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setResetPasswordButtonEnabled(boolean enabled) {
		resetPasswordButton.setEnabled(enabled);
	}
}
