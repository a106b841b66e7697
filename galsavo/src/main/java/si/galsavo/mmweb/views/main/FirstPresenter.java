/*
 * Drives the login view. Construction fills the form from cookies, shows languages, plus logo,
 * footer and company data on non-PC clients, and applies a locale. Login happens by password,
 * possibly behind marina code verification, or by a one-time user code cookie, or by a remembered
 * username and token. The token is read from a cookie when the native interface is unknown;
 * otherwise it is requested from the app as JSON. originalMobileRequest ties each asynchronous
 * MobileResponseEvent to the request sent. Each successful login passes through
 * doActionOnLoginSuccess, which prepares the proxy before LoginSucessEvent is posted.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.data.MobileResponseData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.MobileResponseStatus;
import si.galsavo.common.enums.SettingType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.MobileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.data.LoginData;
import si.galsavo.webcommon.events.base.ButtonFlagClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.LocaleSelectEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.events.login.CheckLoginEvent;
import si.galsavo.webcommon.events.login.LoginSucessEvent;

public class FirstPresenter extends BasePresenter {
	
	
	private FirstView view;
	/**
	 * Passed to view.init, so the form edits it; tryToLogin reads user and pass from it.
	 */
	private LoginData loginData;
	/**
	 * Holds only the most recent request sent to the app, since each send overwrites it. It stays
	 * null until the first send, and responses arriving earlier are ignored.
	 */
	private MobileRequestData originalMobileRequest;
	
	public FirstPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, FirstView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.loginData = new LoginData();
		// init runs inside the constructor, so view and loginData must be assigned before this
		// call.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("LOGIN_NS"));
		// The cookie is read before view.init so the username field starts filled and focus can
		// move to the password field.
		setDefaultValuesFromCookies();
		view.init(loginData, getProxy().getEjbProxy().getSettings().getShownLanguages(false),
				getMobileLogo(), getMobileFooter());
		doAfterViewInit();
	}
	
	private void setDefaultValuesFromCookies() {
		if(!StringUtils.isBlank(view.getValueFromCookie("USERNAME_WEB"))) {
			loginData.setUser(view.getValueFromCookie("USERNAME_WEB"));
		}
	}
	
	private FileByteData getMobileLogo() {
		// PC clients get no logo, and view.init receives null for it.
		if(getProxy().isPcVersion()) {
			return null;
		}
		return getEjbProxy().getFileData().getLogoDataByProxy(getMarinaProxy());
	}
	
	private FileByteData getMobileFooter() {
		if(getProxy().isPcVersion()) {
			return null;
		}
		return getEjbProxy().getFileData().getFooterDataByProxy(getMarinaProxy());
	}
	
	private void doAfterViewInit() {
		requestFocusOnFields();
		if(!getProxy().isPcVersion()) {
			addCompanyData();
		}
		// The locale is applied after the view is built, so refreshLabels covers every field
		// already added.
		selectFirstLanguageIfNotYetSelectedOrRefreshLabels();
	}
	
	private void requestFocusOnFields() {
		if(StringUtils.isBlank(loginData.getUser())) {
			view.requestFocusOnUserField();
		} else {
			view.requestFocusOnPasswordField();
		}
	}
	
	private void addCompanyData() {
		Nnfirma company = getEjbProxy().getCompany().getFirstCompany();
		// Without a company nothing is added, and each blank company field is skipped on its own.
		if(company == null) return;
		
		if(!StringUtils.isBlank(company.getFirma())) {
			view.addCompanyName(company.getFirma());
		}
		if(!StringUtils.isBlank(company.getNaslov())) {
			view.addCompanyAddress(company.getNaslov());
		}
		if(!StringUtils.isBlank(company.getMesto())) {
			view.addCompanyTown(company.getMesto());
		}
	}
	
	private void selectFirstLanguageIfNotYetSelectedOrRefreshLabels() {
		String baseLocaleIdCookie = view.getValueFromCookie("BASE_LOCALE_ID_WEB");
		if(StringUtils.isBlank(baseLocaleIdCookie)) {
			String[] possibleLanguages = getProxy().getEjbProxy().getSettings().getShownLanguages(false);
			if(Utils.isNotNullOrEmpty(possibleLanguages)) {
				// The locale handler is called directly, so it also writes the cookie and
				// rebroadcasts the event. With no cookie, the first shown language wins; with no
				// shown languages, the locale is left as is.
				handleEvent(new LocaleSelectEvent(possibleLanguages[0]));
			}
		} else {
			handleEvent(new LocaleSelectEvent(baseLocaleIdCookie));
		}
	}
	
	public void checkLoginFromCodeOrLoginToken() {
		String userCode = view.getValueFromCookie("USER_CODE_WEB");
		if(StringUtils.isNotBlank(userCode)) {
			// The cookie is cleared before the lookup, so a code works once even if no active user
			// matches it. A non-blank code never falls back to remember-me.
			view.setValueToCookie("USER_CODE_WEB", null);
			Nuser user = getEjbProxy().getUsers().getActiveUserByCode(userCode);
			if(Objects.nonNull(user)) {
				doActionOnLoginSuccess(user);
			}
		} else {
			checkRememberMe();
		}
	}
	
	public void checkRememberMe() {
		// With remember-me disabled, no automatic login is attempted.
		if(!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.REMEMBER_WEB_USER, false)) {
			return;
		}
		
		if(getProxy().getNativeInterface().isUnknown()) {
			doActionOnKnownUsernameAndLoginToken(view.getValueFromCookie("USERNAME_WEB"),
					view.getValueFromCookie("LOGIN_TOKEN_WEB"));
		} else {
			// The app answers asynchronously; the token arrives in
			// handleEvent(MobileEvents.MobileResponseEvent).
			createAndSendMobileRequestDataForGetSetting(SettingType.USER_LOGIN_TOKEN.getCode());
		}
	}
	
	private void doActionOnKnownUsernameAndLoginToken(String username, String loginToken) {
		// Both values must be non-blank. An invalid token yields a null user and fails silently,
		// without a warning.
		if(StringUtils.isNotBlank(username) && StringUtils.isNotBlank(loginToken)) {
			Nuser user = getEjbProxy().getUserCredential().checkLoginTokenValidityForUsername(username, loginToken);
			if(Objects.nonNull(user)) {
				doActionOnLoginSuccess(user);
			}
		}
	}
	
	private void createAndSendMobileRequestDataForGetSetting(String settingName) {
		originalMobileRequest = createMobileRequestDataForGetSetting(settingName);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(originalMobileRequest));
	}
	
	private MobileRequestData createMobileRequestDataForGetSetting(String settingName) {
		MobileRequestData mobileRequest = new MobileRequestData(MobileRequest.GET_SETTING);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("setting", settingName));
		mobileRequest.setParameters(paramList);
		return mobileRequest;
	}
	
	@Subscribe
	public void handleEvent(MobileEvents.MobileResponseEvent event) {
		// Null data or a non-OK status is dropped. The branch is picked from the stored request's
		// type, not from the response, so a reply to a topic-subscription request matches neither
		// branch.
		if(Objects.nonNull(originalMobileRequest) && Objects.nonNull(event.getMobileResponseData()) 
				&& event.getMobileResponseData().getStatus() == MobileResponseStatus.OK) {
			if(originalMobileRequest.getRequest() == MobileRequest.GET_SETTING) {
				handleMobileReponseForGetSetting(event.getMobileResponseData());
			} else if(originalMobileRequest.getRequest() == MobileRequest.SET_SETTING) {
				handleMobileResponseForSetSetting(event.getMobileResponseData());
			}
		}
	}
	
	private void handleMobileReponseForGetSetting(MobileResponseData mobileResponseData) {
		MobileParamData settingParam = MobileParamData.getMobileParamDataFromListByName(mobileResponseData.getParameters(), 
				"setting");
		MobileParamData settingValueParam = MobileParamData.getMobileParamDataFromListByName(mobileResponseData.getParameters(), 
				"settingValue");
		SettingType settingType = SettingType.fromCode((String) settingParam.getValue());
		if(settingType == SettingType.USER_LOGIN_TOKEN) {
			String userLoginToken = (String) settingValueParam.getValue();
			// The value has the form "user:token" built in sendMobileRequestsAfterLogin. "u1:t9"
			// splits into two parts and is used, but "u1:t9:x" gives three and "u1:" gives one
			// (split drops the trailing empty part), so both are ignored. A null value becomes ""
			// and gives one part.
			String[] userLoginTokenSplitted = StringUtils.emptyIfNull(userLoginToken).split(":");
			if(userLoginTokenSplitted.length == 2) {
				doActionOnKnownUsernameAndLoginToken(userLoginTokenSplitted[0], userLoginTokenSplitted[1]);
			}
		}
	}
	
	private void handleMobileResponseForSetSetting(MobileResponseData mobileResponseData) {
		// The setting name is taken from the request that was sent, because this response's
		// parameters are not read.
		MobileParamData settingParam = MobileParamData.getMobileParamDataFromListByName(originalMobileRequest.getParameters(), 
				"setting");
		SettingType settingType = SettingType.fromCode((String) settingParam.getValue());
		if(settingType == SettingType.USER_LOGIN_TOKEN && mobileResponseData.getStatus() == MobileResponseStatus.OK) {
			// This sends the topic subscription that sendMobileRequestsAfterLogin deferred until
			// the token was stored on the device.
			createAndSendMobileRequestDataForTopicSubscription();
		}
	}
	
	@Subscribe
	public void handleEvent(LocaleSelectEvent event) {
		setBaseLocaleIdToCookieAndSetLocaleAndRefreshLabels(event.getBaseLocaleIDStr());
		// After applying the locale here, the same event object is rebroadcast on the global bus
		// for other listeners.
		getGlobalEventBus().post(event);
	}
	
	private void setBaseLocaleIdToCookieAndSetLocaleAndRefreshLabels(String baseLocaleId) {
		// The cookie is written first, so the next visit's
		// selectFirstLanguageIfNotYetSelectedOrRefreshLabels reuses this choice.
		view.setValueToCookie("BASE_LOCALE_ID_WEB", baseLocaleId);
		Locale locale = BaseLocaleID.getLocaleFromCode(baseLocaleId);
		setLocaleAndRefreshLabels(locale);
	}
	
	private void setLocaleAndRefreshLabels(Locale locale) {
		// The proxy, session and view proxy all receive the locale before refreshLabels, so the
		// labels are translated with it.
		getProxy().setLocale(locale);
		view.setSessionLocale(locale);
		view.setViewProxyLocale(locale);
		view.refreshLabels();
	}
	
	@Subscribe
	public void handleEvent(CheckLoginEvent event) {
		// A mobile client with a known native interface and a non-blank marina verification code
		// must pass the verifier first. Login then resumes on MarinaCodeVerificationSuccessEvent.
		if(!getProxy().isPcVersion() && !getProxy().getNativeInterface().isUnknown() &&
				!StringUtils.isBlank(getEjbProxy().getSettings().getMarinaVerificationCode(false))) {
			view.showMarinaCodeVerifierView();
		} else {
			tryToLogin();
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.MarinaCodeVerificationSuccessEvent event) {
		tryToLogin();
	}
	
	private void tryToLogin() {
		try {
			Nuser usr = getProxy().getEjbProxy().getUserCredential().login(getProxy().getMarinaProxy(), loginData.getUser(), 
					loginData.getPass(), false);
			// Any LoginException takes the failure path, so the proxy is not touched.
			doActionOnLoginSuccess(usr);
		} catch (LoginException e) {
			doActionOnLoginFailure(e);
		}
	}
	
	private void doActionOnLoginSuccess(Nuser nuser) {
		// The user is set on the proxy before rights, departments and the post-login actions,
		// which read getProxy().getNuser(). LoginSucessEvent is posted last so that listeners see
		// a fully prepared proxy.
		getProxy().setNuser(nuser);
		getProxy().setRightsSetForUser(getProxy().getEjbProxy().getRights().getAllRightsForUserInSet(nuser));
		getProxy().setDepartmentSetForUser(getProxy().getEjbProxy().getDepartment().getAllDepartmentsForUserInSet(nuser));
		setFormatsBasedOnUserSettings(nuser);
		// This stores whatever the form holds. For code or token logins, that is the value
		// pre-filled from the USERNAME_WEB cookie, or blank.
		view.setValueToCookie("USERNAME_WEB", loginData.getUser());
		view.clearPasswordField();
		performAdditionalActionsAfterLogin();
		getGlobalEventBus().post(new LoginSucessEvent());
	}
	
	private void setFormatsBasedOnUserSettings(Nuser usr) {
		String datePattern = getEjbProxy().getUsers().getUserInterfaceDateFormatPattern(usr);
		// A null pattern keeps the view's current format.
		if(datePattern != null) {
			view.setViewProxyDateFormat(datePattern);
		}
		String timePattern = getEjbProxy().getUsers().getUserInterfaceTimeFormatPattern(usr);
		if(timePattern != null) {
			view.setViewProxyTimeFormat(timePattern);
		}
	}
	
	private void performAdditionalActionsAfterLogin() {
		String loginToken = null;
		// With remember-me on, every login issues a fresh token. A native app receives it through
		// SET_SETTING, and a browser receives it as a cookie. With remember-me off, the token
		// stays null: a native app only gets the topic subscription, and a browser gets nothing.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.REMEMBER_WEB_USER, false)) {
			loginToken = getEjbProxy().getUserCredential().generateNewLoginTokenForUser(getProxy().getNuser());
		}
		if(getProxy().getNativeInterface().isKnown()) {
			sendMobileRequestsAfterLogin(loginToken);
		} else if(Objects.nonNull(loginToken)) {
			view.setValueToCookie("LOGIN_TOKEN_WEB", loginToken);
		}
	}
	
	private void sendMobileRequestsAfterLogin(String loginToken) {
		boolean oneRequestSend = false;
		// With a token, the topic subscription waits for the SET_SETTING reply. Sending it now
		// would overwrite originalMobileRequest before that reply arrives.
		if(StringUtils.isNotBlank(loginToken)) {
			createAndSendMobileRequestDataForSetSetting(SettingType.USER_LOGIN_TOKEN.getCode(), getProxy().getUser() + ":" + loginToken);
			oneRequestSend = true;
		}
		if(!oneRequestSend) {
			createAndSendMobileRequestDataForTopicSubscription();
		}
	}
	
	private void createAndSendMobileRequestDataForSetSetting(String settingName, String settingValue) {
		originalMobileRequest = createMobileRequestDataForSetSetting(settingName, settingValue);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(originalMobileRequest));
	}
	
	private MobileRequestData createMobileRequestDataForSetSetting(String settingName, String settingValue) {
		MobileRequestData mobileRequest = new MobileRequestData(MobileRequest.SET_SETTING);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("setting", settingName));
		paramList.add(new MobileParamData("settingValue", settingValue));
		mobileRequest.setParameters(paramList);
		return mobileRequest;
	}
	
	private void createAndSendMobileRequestDataForTopicSubscription() {
		// If the service returns null, nothing is sent and originalMobileRequest becomes null, so
		// later responses are ignored.
		originalMobileRequest = getEjbProxy().getTopic().getMobileRequestDataForTopicSubscriptionUpdateForUser(getMarinaProxy(), getProxy().getNuser().getNuser());
		if(Objects.nonNull(originalMobileRequest)) {
			view.sendMobileRequestData(new GsonBuilder().create().toJson(originalMobileRequest));
		}
	}
	
	private void doActionOnLoginFailure(LoginException exception) {
		// The counter is raised for the typed username on every failed login.
		getEjbProxy().getUserCredential().increaseUsersIlegalPasswordLockingCounter(getMarinaProxy(), loginData.getUser());
		view.clearPasswordField();
		view.showWarning(exception.getMessage());
	}
	
	@Subscribe
	public void handleEvent(ButtonInfoClickedEvent event) {
		view.showInfoView(getProxy());
	}
	
	@Subscribe
	public void handleEvent(ButtonFlagClickedEvent event) {
		view.showLanguageSelectView(getProxy().getEjbProxy().getSettings().getShownLanguages(false));
	}
	
	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		// a logged-in user returning to the login view is logged out
		if(!StringUtils.isBlank(getProxy().getUser())) {
			// The token is deleted so remember-me cannot log the user back in. The logout act is
			// written while the proxy still holds the user, before the session is closed.
			getEjbProxy().getUserCredential().deleteLoginTokenForUser(getProxy().getNuser());
			getProxy().getEjbProxy().getAct().writeLoginEvent(ActSfact.LOGOUT, getProxy().getMarinaProxy().getSfApp(), getProxy().getUser());
			view.closeSession();
			view.redirectToBaseURL();
		}
	}
	
}
