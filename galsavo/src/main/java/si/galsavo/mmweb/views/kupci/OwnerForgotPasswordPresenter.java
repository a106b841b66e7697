/*
 * Drives the forgot-password dialog. On confirm it checks that the username is not blank and looks
 * up the matching record. If a record exists, the credential service sets a token and sends a
 * reset email to that record's stored address. A CheckException is shown as a warning and an
 * IrmException as an error; in both cases the window stays open.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class OwnerForgotPasswordPresenter extends BasePresenter {
	
	private OwnerForgotPasswordView view;

	public OwnerForgotPasswordPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerForgotPasswordView view, String username) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("FORGOT_PASSWORD"));
		view.setUsernameFieldValue(username);
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			checkInput();
			Kupci kupci = getProxy().getEjbProxy().getKupci().getByUporabniskoImeAndSettings(view.getUsernameFieldValue());
			// The same completion notice is shown and the window closes whether or not a record
			// matches.
			if(kupci != null) {
				String email = kupci.getEmail();
				getProxy().getEjbProxy().getOwnerCredential().setTokenAndSendResetPasswordEmail(getMarinaProxy(), kupci, email);
			}
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeWindow();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException ie) {
			view.showError(ie.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}
	
	/**
	 * Throws with a translated message naming the username field when that field is null, empty or
	 * blank.
	 */
	public void checkInput() throws CheckException {
		if(StringUtils.isBlank(view.getUsernameFieldValue())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("USERNAME_NS")));
		}
	}

	public OwnerForgotPasswordView getView() {
		return view;
	}
}
