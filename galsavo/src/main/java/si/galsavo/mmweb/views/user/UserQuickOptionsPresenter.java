/*
 * Backs the user options window, which currently offers only a password reset. It sets the caption
 * and enables the reset button by the rule in isPasswordResetPossible. When the view's button
 * posts a ResetPasswordEvent on the presenter bus, the window closes and the same event is
 * forwarded to the global bus for other handlers.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class UserQuickOptionsPresenter extends BasePresenter {

	private UserQuickOptionsView view;
	/**
	 * The user the options apply to; it may be null, which only affects whether a reset is
	 * allowed.
	 */
	private VNuser user;
	
	public UserQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, UserQuickOptionsView view, VNuser user) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.user = user;
		init();
	}
	
	private void init() {
		view.setViewCaption(new StringBuilder(getProxy().getTranslation("OPTION_NP")).append(" - ")
				.append(getProxy().getTranslation("USER_NS")).toString());
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setResetPasswordButtonEnabled(isPasswordResetPossible());
	}
	
	/**
	 * If the session is the info user, a reset is always allowed. Otherwise it needs a non-null
	 * user whose name does not equal "INFO" by StringUtils.areTrimmedUpperStrEql. For example, a
	 * normal session with a null user or a user named "INFO" disables the button.
	 */
	private boolean isPasswordResetPossible() {
		if(getProxy().isInfoUser()) {
			return true;
		} else if(Objects.nonNull(user) && !StringUtils.areTrimmedUpperStrEql(user.getNuser(), "INFO")) {
			return true;
		} else {
			return false;
		}
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ResetPasswordEvent event) {
		view.closeView();
		// Reposts the original event object, so global handlers get whatever the button attached
		// to it.
		getGlobalEventBus().post(event);
	}

}
