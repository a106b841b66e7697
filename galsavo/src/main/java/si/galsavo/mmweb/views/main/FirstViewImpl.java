/*
 * Builds the login screen as a vertical layout. init first binds the supplied LoginData to a bean
 * form and field creator, then stacks a spacer, a language selector, a bold welcome label and a
 * panel holding user and password fields plus a login button. The button posts a CheckLoginEvent
 * on the presenter event bus, so the login check itself happens outside this class. refreshLabels,
 * clearPasswordField and the focus methods reach the fields through the form by property ID, so
 * they rely on init having run first. Cookie, locale and format calls pass straight through to the
 * view proxy.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;

import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.LanguageSelectComponent;
import si.galsavo.webcommon.data.LoginData;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.login.CheckLoginEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

@SuppressWarnings("serial")
public class FirstViewImpl extends BaseViewVerticalLayoutImpl implements FirstView {

	/**
	 * Bound to the LoginData given to init. Later methods look the fields up here by the "user"
	 * and "pass" property IDs, and stay null-dereferencing until init has run.
	 */
	private BeanFieldGroup<LoginData> loginDataForm;
	private FieldCreator<LoginData> loginDataFieldCreator;

	private Label welcomeLabel;
	/**
	 * Set inside getLoginContent and kept so refreshLabels can re-caption the panel. The local
	 * variable of the same name in initLayout refers to this same object.
	 */
	private Panel loginPanel;
	private NormalButton loginButton;

	public FirstViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		//must override abstract method!!
	}

	@Override
	public void init(LoginData loginData, String[] shownBaseLocaleIDs, FileByteData bgImageData, FileByteData hpImageData) {
		// The form and field creator must exist before initLayout, because getLoginContent asks
		// the field creator for the user and password components.
		initFormsAndFieldCreators(loginData);
		initLayout(shownBaseLocaleIDs);
	}

	private void initFormsAndFieldCreators(LoginData loginData) {
		loginDataForm = getProxy().getWebUtilityManager().createFormForBean(LoginData.class, loginData);
		loginDataFieldCreator = new FieldCreator<LoginData>(LoginData.class, loginDataForm, null, getPresenterEventBus(),
				loginData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(String[] shownBaseLocaleIDs) {
		addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(20));

		// Only the locale IDs passed to init are offered. The component shares the presenter event
		// bus with the login button, so whatever it posts reaches the same listeners.
		LanguageSelectComponent languageSelectComponent = new LanguageSelectComponent(getPresenterEventBus(), shownBaseLocaleIDs);
		addComponent(languageSelectComponent);
		setComponentAlignment(languageSelectComponent, Alignment.MIDDLE_CENTER);

		// Captions are looked up by translation key only at build time, so after a locale change
		// they stay in the old language until refreshLabels repeats the lookups.
		welcomeLabel = new Label(getProxy().getTranslation("WELCOME"));
		welcomeLabel.setSizeUndefined();
		addComponent(welcomeLabel);
		getProxy().getStyleGenerator().addStyle(welcomeLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		setComponentAlignment(welcomeLabel, Alignment.MIDDLE_CENTER);

		Panel loginPanel = getLoginContent();
		addComponent(loginPanel);
		setComponentAlignment(loginPanel, Alignment.MIDDLE_CENTER);
	}

	private Panel getLoginContent() {
		loginPanel = new Panel();
		loginPanel.setSizeUndefined();
		loginPanel.setCaption(getProxy().getTranslation("PLEASE_LOGIN"));
		getProxy().getStyleGenerator().addStyle(loginPanel, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);

		// One column and two rows, yet three components are added (user, password, button).
		// Vaadin's GridLayout adds a row when addComponent finds no free cell, so the button lands
		// in a third row.
		GridLayout content = new GridLayout(1, 2);
		content.setSpacing(true);
		content.setMargin(true);

		// The user field is later cast to TextField and the password field to PasswordField in the
		// focus and clear methods, so the creator has to produce those types for these property
		// IDs or those casts throw.
		Component userTF = loginDataFieldCreator.createComponentByPropertyID("user", true);
		// Both fields get the same 150-point width so they line up in the single grid column.
		userTF.setWidth(150.0f, Sizeable.Unit.POINTS);
		Component passTF = loginDataFieldCreator.createComponentByPropertyID("pass", true);
		passTF.setWidth(150.0f, Sizeable.Unit.POINTS);
		content.addComponents(userTF, passTF);

		// Clicking this button is the only place in this class that starts a login check; it
		// carries a fresh CheckLoginEvent posted on the presenter bus.
		loginButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("LOGIN_NS"), new CheckLoginEvent());
		loginButton.setIcon(new ThemeResource(ThemeResourceType.LOGIN_ICON.getPath()));
		loginButton.addEnterShortcutListener();
		content.addComponent(loginButton);
		content.setComponentAlignment(loginButton, Alignment.MIDDLE_RIGHT);

		loginPanel.setContent(content);
		return loginPanel;
	}

	@Override
	public void clearPasswordField() {
		((PasswordField)loginDataForm.getField("pass")).setValue("");
	}

	@Override
	public void refreshLabels() {
		// Repeats the lookups of initLayout and getLoginContent for the label, panel and button,
		// and sets the field captions from the USER_NS and PASSWORD_NS keys, so every visible
		// caption follows the proxy's current translations.
		welcomeLabel.setValue(getProxy().getTranslation("WELCOME"));
		loginPanel.setCaption(getProxy().getTranslation("PLEASE_LOGIN"));
		loginDataForm.getField("user").setCaption(getProxy().getTranslation("USER_NS"));
		loginDataForm.getField("pass").setCaption(getProxy().getTranslation("PASSWORD_NS"));
		loginButton.setCaption(getProxy().getTranslation("LOGIN_NS"));
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void setSessionLocale(Locale locale) {
		// Acts on the Vaadin session of the UI bound to the current request thread, so it only
		// works while a request is being handled and UI.getCurrent() is set.
		UI.getCurrent().getSession().setLocale(locale);
	}

	@Override
	public void setViewProxyLocale(Locale locale) {
		getProxy().setLocale(locale);
	}

	@Override
	public void setViewProxyDateFormat(String format) {
		getProxy().setDateFormat(format);
	}

	@Override
	public void setViewProxyTimeFormat(String format) {
		getProxy().setTimeFormat(format);
	}

	@Override
	public String getValueFromCookie(String cookieName) {
		return getProxy().getCookieManager().getValueFromCookie(cookieName);
	}

	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}

	@Override
	public void deleteCookie(String cookieName) {
		getProxy().getCookieManager().deleteCookie(cookieName);
	}

	@Override
	public void requestFocusOnUserField() {
		((TextField)loginDataForm.getField("user")).focus();
	}

	@Override
	public void requestFocusOnPasswordField() {
		((PasswordField)loginDataForm.getField("pass")).focus();
	}

	@Override
	public void closeSession() {
	}

	@Override
	public void redirectToBaseURL() {
	}

	@Override
	public void redirectToUrl(String url) {
		// Sets the browser location through the current page, so the browser leaves this UI and
		// loads the given url.
		UI.getCurrent().getPage().setLocation(url);
	}

	@Override
	public void addCompanyName(String name) {
	}

	@Override
	public void addCompanyAddress(String address) {
	}

	@Override
	public void addCompanyTown(String town) {
	}

	@Override
	public void sendMobileRequestData(String requestData) {
	}

	@Override
	public void showInfoView(ProxyData proxy) {
	}

	@Override
	public void showLanguageSelectView(String[] shownBaseLocaleIDs) {
	}

	@Override
	public void showMarinaCodeVerifierView() {
	}

}
