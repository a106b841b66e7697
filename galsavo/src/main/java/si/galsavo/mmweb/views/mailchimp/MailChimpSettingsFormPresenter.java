/*
 * Edits the MailChimp API key, base URL and user stored as application settings. The constructor
 * works out whether the user may edit, reloads the stored settings into one bean, hands that bean
 * to the view and enables the three fields only for permitted users. Each field change is checked
 * against the form and, when valid, written straight to the settings store. Confirm then decides
 * from two flags whether to close, warn or stay open. The test button pings MailChimp with the
 * values currently in the bean.
 */
package si.galsavo.mmweb.views.mailchimp;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MailChimpSettingsData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MailChimpEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MailChimpSettingsFormPresenter extends BasePresenter{
	
	private MailChimpSettingsFormView view;
	/**
	 * The same instance is given to the view as its form bean, and the change handler saves its
	 * current values.
	 */
	private MailChimpSettingsData settings;
	/**
	 * Both flags are reset on every field change, so they describe only the most recent change,
	 * not the whole editing session.
	 */
	private boolean hasAnyValueSuccessfullyChanged;
	private boolean hasAnyWarningOccured;
	private boolean hasRight;
	
	public MailChimpSettingsFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			MailChimpSettingsFormView view) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.hasAnyValueSuccessfullyChanged = false;
		this.hasAnyWarningOccured = false;
		boolean userHasSettingRight = getProxy().doesUserHaveRight(RightsPravica.NASTAVITVE);
		boolean userIsPowerUser = getEjbProxy().getUsers().isPowerUser(getProxy().getNuser());
		// Either the settings right or power-user status is enough to edit.
		this.hasRight = userHasSettingRight || userIsPowerUser;
		this.settings = loadSettings();
		init();
	}

	private MailChimpSettingsData loadSettings() {
		//reload settings to get possible change
		getProxy().getEjbProxy().getSettings().loadSettings();
		// The bean is filled field by field from three separate string settings under their own
		// setting names.
		MailChimpSettingsData settings = new MailChimpSettingsData();
		settings.setApiKey(getProxy().getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MAIL_CHIMP_API_KEY));
		settings.setBaseUrl(getProxy().getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MAIL_CHIMP_BASE_URL));
		settings.setUser(getProxy().getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MAIL_CHIMP_USER));
		return settings;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAIL_CHIMP") + " " + getProxy().getTranslation("SETTING_NP").toLowerCase());
		view.init(settings);
		setFieldsEnabledOrDisabled();
		// The event comes back to this presenter after 100 ms, and handleEvent(DelayedEvent) then
		// focuses the API key field.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("apiKey", hasRight);
		view.setFieldEnabledById("baseUrl", hasRight);
		view.setFieldEnabledById("user", hasRight);
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusByPropertyId("apiKey");
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		hasAnyValueSuccessfullyChanged = false;
		hasAnyWarningOccured = false;
		// Validity is checked for the whole form, not only the changed field, so any invalid field
		// blocks saving a valid one.
		if(view.isInputValid()) {
			// A property ID other than the three listed writes nothing but still falls through to
			// mark the change as successful.
			switch (event.getPropertyID()) {
			case "apiKey":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MAIL_CHIMP_API_KEY.getName(), settings.getApiKey());
				break;
			case "baseUrl":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MAIL_CHIMP_BASE_URL.getName(), settings.getBaseUrl());
				break;
			case "user":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MAIL_CHIMP_USER.getName(), settings.getUser());
				break;
			}
			hasAnyValueSuccessfullyChanged = true;
		} else {
			hasAnyWarningOccured = true;
			view.showWarning(getProxy().getTranslation("INVALID_INPUT"));
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * If the last change saved and the user has the right, settings are reloaded, a notification
	 * is shown and the window closes. If it saved without the right, a warning is shown and the
	 * window stays open. If nothing changed, it closes. If the last change was invalid, nothing
	 * happens.
	 */
	private void doActionOnButtonConfirmClick(){
		if(hasAnyValueSuccessfullyChanged) {
			if (hasRight) {
				getProxy().getEjbProxy().getSettings().loadSettings();
				view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
				view.closeView();
			} else {
				view.showWarning(getProxy().getTranslation("NO_RIGHTS"));
			}
		} else if (!hasAnyWarningOccured){
			view.closeView();
		}
	}
	
	@Subscribe
	public void handleEvent(MailChimpEvents.TestConnectionEvent event) { 
		doTest();
	}

	private void doTest() {
		try {
			// The ping uses the bean's current values, so a test can run before confirming. A
			// failure message is shown as an error instead.
			view.showInfo(getEjbProxy().getMailChimp().ping(settings));
		} catch (IrmException exc) {
			view.showError(exc.getMessage());
		}
	}
	
}
