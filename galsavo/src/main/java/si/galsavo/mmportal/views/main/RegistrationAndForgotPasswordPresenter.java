/*
 * Drives one page that sets a new password on a customer record found by a token, serving both
 * first registration and password reset according to a flag. The constructor hands the view an
 * empty NewPassData bean, which the view binds its password fields to, then fills in the title and
 * the password policy. A confirm click validates the entered passwords, loads the Kupci by token,
 * stores a hashed password, clears the token, stamps a registration date only in registration
 * mode, saves, then notifies and redirects. Choosing a language re-translates the page and reposts
 * the event on the global bus.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.data.NewPassData;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonFlagClickedEvent;
import si.galsavo.webcommon.events.base.LocaleSelectEvent;

public class RegistrationAndForgotPasswordPresenter extends BasePresenter {

	private RegistrationAndForgotPasswordView view;
	/**
	 * The same instance is given to view.init and bound to the form there, so the entered values
	 * are read from here at confirm time without asking the view.
	 */
	private NewPassData newPassData;
	/**
	 * Picks the title, success text and policy variant, and whether a registration date is written
	 * on save.
	 */
	private boolean registrationProcess;
	/**
	 * Used only to look up the Kupci record; the record's token is set to null before it is saved.
	 */
	private String token;
	
	
	public RegistrationAndForgotPasswordPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RegistrationAndForgotPasswordView view, boolean registrationProcess, String token) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.newPassData = new NewPassData();
		this.registrationProcess = registrationProcess;
		this.token = token;
		// Must run after the fields are assigned, since setTitle and setPasswordPolicy read
		// registrationProcess.
		init();
	}
	
	private void init() {
		view.init(getLogoData(), getMobileFooter(), getProxy().getEjbProxy().getSettings().getShownLanguages(false), newPassData);
		setTitle();
		setPasswordPolicy();
	}
	
	private FileByteData getLogoData() {
		// Logo and footer are loaded only for the mobile version; the PC version passes null for
		// both.
		if(getProxy().isPcVersion()) {
			return null;
		} else {
			return getEjbProxy().getFileData().getLogoDataByProxy(getMarinaProxy());
		}
	}
	
	private FileByteData getMobileFooter() {
		if(getProxy().isPcVersion()) {
			return null; 
		} else {
			return getEjbProxy().getFileData().getFooterDataByProxy(getMarinaProxy());
		}
	}	

	@Subscribe
	public void handleButtonConfirmClickedEvent(ButtonConfirmClickedEvent event) {
		tryToValidatePasswordAndSaveIt();
	}
	
	/**
	 * A CheckException becomes a warning dialog and an InternalException an error dialog; either
	 * one ends the sequence before the success notification and redirect.
	 */
	private void tryToValidatePasswordAndSaveIt() {
		try {
			validatePasswordAndSaveIt();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void validatePasswordAndSaveIt() throws CheckException, InternalException {
		// Both checks run before the record is loaded or changed, so a failing check leaves the
		// stored credentials untouched.
		getProxy().getEjbProxy().getOwnerCredential().validateInputOnNewPassword(getProxy().getMarinaProxy(), newPassData.getNewPass(), newPassData.getRepeatedNewPass());
		getProxy().getEjbProxy().getOwnerCredential().validatePasswordInputFromDB(getProxy().getMarinaProxy(), newPassData.getNewPass());
		Kupci kupci = getProxy().getEjbProxy().getKupci().getByToken(getProxy().getMarinaProxy(), token);
		getProxy().getEjbProxy().getOwnerCredential().generateHashedPasswordForKupci(getProxy().getMarinaProxy(), kupci, newPassData.getNewPass());
		// Cleared on the entity before updateKupci, so the same update saves the new hash and the
		// cleared token together.
		kupci.setToken(null);
		if(registrationProcess) {
			kupci.setRegistrationDate(getEjbProxy().getUtils().getCurrentDBLocalDate());			
		}
		getProxy().getEjbProxy().getKupci().updateKupci(getProxy().getMarinaProxy(), kupci);
		// Reached only when every step above returned without an exception.
		doActionOnSuccessfullRegistrationOrPasswordReset();
	}
	
	private void doActionOnSuccessfullRegistrationOrPasswordReset() {
		showNotificationForSuccess();
		redirectToMainPage();
	}

	private void showNotificationForSuccess() {
		if(registrationProcess) {
			view.showNotification(getProxy().getTranslation("REGISTRATION_SUCCESSFULL"));
		} else {
			view.showNotification(getProxy().getTranslation("PASSWORD_RESET_SUCCESSFULL"));
		}
	}
	
	private void redirectToMainPage() {
		// The target is a relative URL: "portal" for the PC version, "portalmobile" otherwise.
		if(getProxy().isPcVersion()) {
			view.redirectToUrl("portal");			
		} else {
			view.redirectToUrl("portalmobile");
		}
	}

	@Subscribe
	public void handleLanguageSelectEvent(LocaleSelectEvent event) {
		// The locale is written to the cookie, the session, the presenter proxy and the view proxy
		// before setTitle, setPasswordPolicy and refreshLabels, so all re-fetched translations use
		// the new language.
		view.setValueToCookie("BASE_LOCALE_ID_PORTAL", event.getBaseLocaleIDStr());
		Locale locale = BaseLocaleID.getLocaleFromCode(event.getBaseLocaleIDStr());
		view.setSessionLocale(locale);
		getProxy().setLocale(locale);
		view.setViewProxyLocale(locale);
		setTitle();
		setPasswordPolicy();
		view.refreshLabels();
		getGlobalEventBus().post(event);
	}
	
	private void setTitle() {
		if(registrationProcess) {
			view.setTitle(getProxy().getTranslation("NEW_USER_REGISTRATION"));			
		} else {
			view.setTitle(getProxy().getTranslation("PASSWORD_RESET"));
		}
	}
	
	private void setPasswordPolicy() {
		// The mode is passed along so registration and reset can get different policy lines.
		List<String> policyList = getProxy().getEjbProxy().getOwnerCredential().buildPasswordPolicy(getProxy().getMarinaProxy(), registrationProcess);
		view.setPasswordPolicy(policyList);
	}
	
	//--------------------------------------FLAG SELECT-----------------------------------------------
	@Subscribe
	public void handleEvent(ButtonFlagClickedEvent event) {
		view.showLanguageSelectView(getProxy().getEjbProxy().getSettings().getShownLanguages(false));
	}
	
}
