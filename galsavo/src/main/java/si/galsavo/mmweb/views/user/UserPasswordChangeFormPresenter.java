/*
 * Runs the change-password form for the logged-in user. The view is filled from
 * getProxy().getNuser() and shown the password policy, and three password fields are marked
 * required. A confirm click asks the credential service to change the password.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class UserPasswordChangeFormPresenter extends BasePresenter {

	private UserPasswordChangeFormView view;
	
	public UserPasswordChangeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, UserPasswordChangeFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CHANGE_PASSWORD"));
		view.init(getProxy().getNuser());
		view.setPasswordPolicy(getEjbProxy().getUserCredential().buildPasswordPolicy(getMarinaProxy()));
		setRequiredFields();
	}
	
	private void setRequiredFields() {
		view.setPlainPasswordFieldInputRequired();
		view.setNewPlainPasswordFieldInputRequired();
		view.setNewRepeatedPlainPasswordFieldInputRequired();
	}
	
	/**
	 * Called from outside to make the form hard to dismiss: the view is set not closable and the
	 * cancel button is hidden.
	 */
	public void preventFromClosing() {
		view.setViewClosable(false);
		view.setCancelButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToChangePassword();
	}
	
	private void tryToChangePassword() {
		try {
			changePassword();
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void changePassword() throws IrmException {
		// The notification and close run only when changePassword returns normally; an
		// IrmException keeps the form open, and tryToChangePassword shows its message.
		getEjbProxy().getUserCredential().changePassword(getMarinaProxy(), getProxy().getNuser());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
	}
	
}
