/*
 * Runs the change-password form for a single owner. The constructor loads the password policy
 * lines and binds a new ChangePassData to the view. On confirm, the handler validates the input,
 * checks the current password and the owner's activity, hashes the new password onto the owner and
 * saves the owner. It then notifies the user, closes the form and posts a global success event. A
 * CheckException or LoginException shows a warning and an InternalException shows an error; in
 * both cases the form stays open for another attempt.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.data.ChangePassData;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.login.SucessfulPasswordChangeEvent;

public class OwnerChangePasswordFormPresenter extends BasePresenter {
	
	private OwnerChangePasswordFormView view;
	private ChangePassData changePassData;
	private Kupci owner;

	public OwnerChangePasswordFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerChangePasswordFormView view, Kupci owner) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.owner = owner;
		changePassData = new ChangePassData();
		// The policy lines are built before init so the form can show them from the start.
		List<String> policyList = getProxy().getEjbProxy().getOwnerCredential().buildPasswordPolicy(getProxy().getMarinaProxy(), false);
		view.setViewCaption(proxy.getTranslation("CHANGE_PASSWORD"));
		// The view fills this same changePassData object, and the confirm handler reads the three
		// password values from it.
		view.init(changePassData, policyList);
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			// The steps run in order, and an exception at any step skips every later one,
			// including updateKupci and the success event.
			getProxy().getEjbProxy().getOwnerCredential().validateInputOnPasswordChange(getProxy().getMarinaProxy(), changePassData.getCurrentPass(), 
					changePassData.getNewPass(), changePassData.getRepeatedNewPass());
			getProxy().getEjbProxy().getOwnerCredential().checkPasswordInDatabase(getProxy().getMarinaProxy(), owner, changePassData.getCurrentPass());
			getProxy().getEjbProxy().getOwnerCredential().checkKupciActivity(getProxy().getMarinaProxy(), owner);
			getProxy().getEjbProxy().getOwnerCredential().generateHashedPasswordForKupci(getProxy().getMarinaProxy(), owner, changePassData.getNewPass());
			getProxy().getEjbProxy().getKupci().updateKupci(getProxy().getMarinaProxy(), owner);
			view.showNotification(getProxy().getTranslation("PASSWORD_CHANGE_SUCCESS"));
			view.closeView();
			// Posted on the global bus so listeners outside this form learn of the change.
			getGlobalEventBus().post(new SucessfulPasswordChangeEvent());
		} catch (CheckException ie) {
			// The exception's own message is shown as it is.
			view.showWarning(ie.getMessage());
		} catch (LoginException le) {
			view.showWarning(le.getMessage());
		} catch (InternalException ine) {
			view.showError(ine.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
}
