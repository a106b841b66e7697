/*
 * Asks the logged-in user to confirm their password and, on success, tells the rest of the
 * application through the global event bus. The constructor builds an empty Nuser, which the view
 * binds its password field to, so typed text arrives in nuser's plain password. On confirm, a
 * blank entry is rejected locally; otherwise the backend checks it. A failed check shows the
 * LoginException message and leaves the window open.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.login.CorrectUserPasswordEvent;

public class UserPasswordFormPresenter extends BasePresenter {

	private UserPasswordFormView view;
	/**
	 * Backing bean for the form only; the password is checked against the session user from the
	 * proxy, not against this object.
	 */
	private Nuser nuser;
	
	public UserPasswordFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserPasswordFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nuser = new Nuser();
		// Runs from the constructor, so the view is fully built once the presenter exists.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("PASSWORD_NS"));
		view.init(nuser);
		setRequiredFields();
	}
	
	private void setRequiredFields() {
		view.setPasswordFieldInputRequired();	
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(isInputOk()) {
			try {
				// The typed password comes from the bound bean, and the user identity comes from
				// the proxy's session Nuser.
				getEjbProxy().getUserCredential().checkPassword(getMarinaProxy(), getProxy().getNuser(), getProxy().getNuser().getNuser(), nuser.getPlainPassword(), false);
				// Closing happens before the global post, and only when checkPassword returned
				// without throwing.
				view.closeView();
				getGlobalEventBus().post(new CorrectUserPasswordEvent());
			} catch (LoginException e) {
				view.showWarning(e.getMessage());
			}
		}
	}
	
	private boolean isInputOk() {
		// A null, empty or blank password shows the translated warning and skips the backend call.
		if(StringUtils.isBlank(nuser.getPlainPassword())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("PASSWORD_NS")));
			return false;
		}
		return true;
	}
	
}
