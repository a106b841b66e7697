/*
 * Builds the portal's login landing screen and implements the FirstView calls its presenter makes.
 * The screen holds a language selector, a welcome label, a login panel bound to a LoginData bean,
 * a sign-up panel and a row of contact and reservation links. init must run before any other
 * method that touches the fields, because it creates the form and every component they refer to.
 * Clicks are posted as events on the presenter event bus, and the presenter answers through the
 * show methods. Most show methods hand off to the proxy's view shower, three wire up a child view
 * and presenter here, and the remaining interface methods do nothing.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.contract.ContractQuoteAcceptanceLayoutPresenter;
import si.galsavo.mmweb.views.contract.ContractQuoteAcceptanceLayoutViewImpl;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerCustomFormLayoutPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerCustomFormLayoutViewImpl;
import si.galsavo.mmweb.views.rezervac.OnlineBookingPresenter;
import si.galsavo.mmweb.views.rezervac.OnlineBookingViewImpl;
import si.galsavo.webcommon.components.base.LanguageSelectComponent;
import si.galsavo.webcommon.data.LoginData;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.login.CheckLoginEvent;
import si.galsavo.webcommon.uiutils.button.ContactUsButton;
import si.galsavo.webcommon.uiutils.button.ForgotPassButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormCheckBox;

public class FirstViewImpl extends BaseViewVerticalLayoutImpl implements FirstView {

	/**
	 * Bound to the LoginData bean. clearPasswordField, setUsername, refreshLabels and the focus
	 * methods look fields up by the property ids "user" and "pass", so those ids must stay the
	 * same as the ones used in getLoginPanel.
	 */
	private BeanFieldGroup<LoginData> loginDataForm;
	private FieldCreator<LoginData> loginDataFieldCreator;
	private Label welcomeLabel;
	private Panel loginPanel;
	private NormalButton loginButton;
	private BasicCheckBox rememberMeCheckBox;
	private ForgotPassButton forgotPasswordButton;
	/**
	 * signupContent and linksContent are kept after init so that setSignupContentVisible and
	 * setMakeReservationOptionVisible can toggle them later.
	 */
	private VerticalLayout signupContent;
	private Label newUserLabel;
	private Panel signUpPanel;
	private Button signUpButton;
	private HorizontalLayout linksContent;
	private ContactUsButton contactUsButton;
	private Button makeReservationButton;

	public FirstViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData);
	}
	
	@Override
	public void setViewCaption(String caption) {
		//no caption for this view
	}

	/**
	 * Only shownBaseLocaleIDs and loginData are used here. The form must exist before the layout
	 * is built, because getLoginPanel creates its fields through loginDataFieldCreator, which
	 * would still be null otherwise.
	 */
	@Override
	public void init(String[] shownBaseLocaleIDs, LoginData loginData, FileByteData logoData, FileByteData sloganData, 
			FileByteData footerData, String linkColorRgb) {
		initFormsAndFieldCreators(loginData);
		initLayout(shownBaseLocaleIDs);
	}

	private void initFormsAndFieldCreators(LoginData loginData) {
		loginDataForm = getProxy().getWebUtilityManager().createFormForBean(LoginData.class, loginData);
		// The field creator wraps the same form and bean, so the components it creates are the
		// fields that loginDataForm.getField later returns.
		loginDataFieldCreator = new FieldCreator<>(LoginData.class, loginDataForm, null,
				getPresenterEventBus(), loginData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Components appear top to bottom in the order they are added: a 20 spacer, the language
	 * selector, the welcome label, the login panel and a 5 spacer. getSignupContent and
	 * getLinksContent each add their own layout to this view, so swapping the last two calls swaps
	 * the sign-up block and the links row on screen.
	 */
	private void initLayout(String[] shownBaseLocaleIDs) {
		addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(20));
		LanguageSelectComponent languageSelectComponent = new LanguageSelectComponent(getPresenterEventBus(), shownBaseLocaleIDs);
		addComponent(languageSelectComponent);
		setComponentAlignment(languageSelectComponent, Alignment.MIDDLE_CENTER);
		welcomeLabel = new Label(getProxy().getTranslation("WELCOME"));
		welcomeLabel.setSizeUndefined();
		addComponent(welcomeLabel);
		getProxy().getStyleGenerator().addStyle(welcomeLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		setComponentAlignment(welcomeLabel, Alignment.MIDDLE_CENTER);
		// This local variable hides the field of the same name, but getLoginPanel has already
		// stored the same panel in the field, which refreshLabels later reads.
		Panel loginPanel = getLoginPanel();
		addComponent(loginPanel);
		setComponentAlignment(loginPanel, Alignment.MIDDLE_CENTER);
		addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(5));
		signupContent = getSignupContent();
		linksContent = getLinksContent();
	}

	/**
	 * Only posts ShowReservationFormViewEvent on the presenter bus; whatever reacts to that event
	 * opens the form.
	 */
	private Button.ClickListener makeReservationButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationFormViewEvent());
		}
	};

	/**
	 * Creates the panel and also stores it in the loginPanel field. Its single-column grid holds,
	 * in order: user field, password field, the remember-me and forgot-password row, and the login
	 * button aligned right.
	 */
	private Panel getLoginPanel() {
		loginPanel = new Panel();
		loginPanel.setSizeUndefined();
		loginPanel.setCaption(getProxy().getTranslation("PLEASE_LOGIN"));
		getProxy().getStyleGenerator().addStyle(loginPanel, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		GridLayout content = new GridLayout(1, 3);
		content.setSpacing(true);
		content.setMargin(true);
		// These property ids must exist on LoginData, or the form lookups in the other methods
		// fail.
		Component userTF = loginDataFieldCreator.createComponentByPropertyID("user", true);
		userTF.setWidth(200f, Unit.POINTS);
		Component passTF =  loginDataFieldCreator.createComponentByPropertyID("pass", true);
		passTF.setWidth(200f, Unit.POINTS);
		content.addComponents(userTF, passTF);
		
		HorizontalLayout horizontalLayout = new HorizontalLayout();
		horizontalLayout.setSpacing(true);
		rememberMeCheckBox = new FormCheckBox(getPresenterEventBus(), "remember_me");
		rememberMeCheckBox.setCaption(getProxy().getTranslation("REMEMBER_ME"));
		forgotPasswordButton = new ForgotPassButton(getPresenterEventBus(), getProxy().getLocale());
		horizontalLayout.addComponents(rememberMeCheckBox, new Label("|"), forgotPasswordButton);
		content.addComponent(horizontalLayout);
		
		// Clicking posts a CheckLoginEvent on the presenter bus; the login check itself is handled
		// by whoever listens for that event.
		loginButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("LOGIN_NS"), new CheckLoginEvent());
		loginButton.setIcon(new ThemeResource(ThemeResourceType.LOGIN_ICON.getPath()));
		loginButton.addEnterShortcutListener();
		content.addComponent(loginButton);
		content.setComponentAlignment(loginButton, Alignment.MIDDLE_RIGHT);
		
		loginPanel.setContent(content);
		
		return loginPanel;
	}
	
	/**
	 * Adds the new layout to this view before filling it, so its position follows the call order
	 * in initLayout. It also stores newUserLabel for refreshLabels.
	 */
	private VerticalLayout getSignupContent() {
		VerticalLayout signupContent = new VerticalLayout();
		addComponent(signupContent);
		setComponentAlignment(signupContent, Alignment.MIDDLE_CENTER);
		newUserLabel = new Label(getProxy().getTranslation("NEW_TO_PORTAL"));
		newUserLabel.setSizeUndefined();
		getProxy().getStyleGenerator().addStyle(newUserLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		signupContent.addComponent(newUserLabel);
		signupContent.setComponentAlignment(newUserLabel, Alignment.MIDDLE_CENTER);
		Panel signUpPanel = getSignUpPanel();
		signupContent.addComponent(signUpPanel);
		signupContent.setComponentAlignment(signUpPanel, Alignment.MIDDLE_CENTER);
		return signupContent;
	}

	/**
	 * Stores the panel and the button in fields so refreshLabels can re-caption them after a
	 * language change.
	 */
	private Panel getSignUpPanel() {
		signUpPanel = new Panel();
		signUpPanel.setSizeUndefined();
		signUpPanel.setCaption(getProxy().getTranslation("PLEASE_SIGN_UP"));
		getProxy().getStyleGenerator().addStyle(signUpPanel, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		GridLayout content = new GridLayout(1, 1);
		content.setWidth(219f, Unit.POINTS);
		content.setSpacing(true);
		content.setMargin(true);
		signUpButton = new Button(getProxy().getTranslation("SIGN_UP"));
		signUpButton.setIcon(new ThemeResource(ThemeResourceType.SIGNUP_ICON.getPath()));
		signUpButton.addClickListener(signUpClickListener);
		content.addComponent(signUpButton);
		content.setComponentAlignment(signUpButton, Alignment.MIDDLE_RIGHT);
		signUpPanel.setContent(content);
		return signUpPanel;
	}
	
	/**
	 * Posts OwnerEvents.SignUpEvent on the presenter bus and does nothing else.
	 */
	private Button.ClickListener signUpClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new OwnerEvents.SignUpEvent());
		}
	};
	
	/**
	 * Child order matters: 0 is the contact button, 1 is the "|" separator and 2 is the
	 * reservation button. setMakeReservationOptionVisible hides index 1 by position, so inserting
	 * a component before the separator would hide the wrong one.
	 */
	private HorizontalLayout getLinksContent() {
		HorizontalLayout linksLayout = new HorizontalLayout();
		linksLayout.setSpacing(true);
		contactUsButton = new ContactUsButton(getPresenterEventBus(), getProxy().getLocale(), new ContactEvents.ShowContactFormViewEvent());
		linksLayout.addComponent(contactUsButton);
		linksLayout.addComponent(new Label("|"));
		makeReservationButton = new Button(getProxy().getTranslation("MAKE_RESERVATION"));
		makeReservationButton.addStyleName("link");
		makeReservationButton.addClickListener(makeReservationButtonClickListener);
		linksLayout.addComponent(makeReservationButton);
		addComponent(linksLayout);
		setComponentAlignment(linksLayout, Alignment.MIDDLE_CENTER);
		return linksLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	/**
	 * The cast assumes the field creator made a PasswordField for "pass"; any other field type
	 * throws ClassCastException here, in requestFocusOnPasswordField and in the matching casts for
	 * "user".
	 */
	@Override
	public void clearPasswordField() {
		((PasswordField)loginDataForm.getField("pass")).setValue("");
	}

	/**
	 * Re-reads every caption through the proxy's current translations. Each component that was
	 * given translated text in init needs a line here, or it keeps the old language after a locale
	 * switch.
	 */
	@Override
	public void refreshLabels() {
		welcomeLabel.setValue(getProxy().getTranslation("WELCOME"));
		loginPanel.setCaption(getProxy().getTranslation("PLEASE_LOGIN"));
		loginDataForm.getField("user").setCaption(getProxy().getTranslation("USERNAME_NS"));
		loginDataForm.getField("pass").setCaption(getProxy().getTranslation("PASSWORD_NS"));
		rememberMeCheckBox.setCaption(getProxy().getTranslation("REMEMBER_ME"));
		forgotPasswordButton.setCaption(getProxy().getTranslation("FORGOT_PASSWORD"));
		loginButton.setCaption(getProxy().getTranslation("LOGIN_NS"));
		contactUsButton.setCaption(getProxy().getTranslation("CONTACT_US"));
		makeReservationButton.setCaption(getProxy().getTranslation("MAKE_RESERVATION"));
		newUserLabel.setValue(getProxy().getTranslation("NEW_TO_PORTAL"));
		signUpPanel.setCaption(getProxy().getTranslation("PLEASE_SIGN_UP"));
		signUpButton.setCaption(getProxy().getTranslation("SIGN_UP"));
	}

	@Override
	public void setUsername(String username) {
		((TextField)loginDataForm.getField("user")).setValue(username);		
	}

	@Override
	public boolean isRememberMeCheckBoxChecked() {
		return rememberMeCheckBox.getValue();
	}

	@Override
	public void setRememberMeCheckBoxChecked(boolean checked) {
		rememberMeCheckBox.setValue(checked);
	}

	/**
	 * Sets the Vaadin session locale, while setViewProxyLocale sets the proxy locale.
	 * getTranslation and refreshLabels read through the proxy, so a language change needs the
	 * proxy call before refreshLabels.
	 */
	@Override
	public void setSessionLocale(Locale locale) {
		UI.getCurrent().getSession().setLocale(locale);
	}

	@Override
	public void setViewProxyLocale(Locale locale) {
		getProxy().setLocale(locale);
	}

	/**
	 * Navigates the browser away, so the current UI state is not kept on the new page.
	 */
	@Override
	public void redirectToUrl(String url) {
		UI.getCurrent().getPage().setLocation(url);
	}

	/**
	 * closeSession and redirectToBaseURL are no-ops in this view.
	 */
	@Override
	public void closeSession() {
		//do nothing
	}

	@Override
	public void redirectToBaseURL() {
		//do nothing
	}
	
	@Override
	public void replaceCurrentPageWithNewHtmlContent(String pageContent) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(pageContent);
	}
	
	/**
	 * The three cookie methods delegate directly to the proxy's cookie manager.
	 */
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
	public void removeAllQuestionnaireOptions() {
		//do nothing
	}

	@Override
	public void addQuestionnaireOption(Questionnaire questionnaire) {
		//do nothing
	}

	@Override
	public void setSubloginLayoutVisible(boolean visible) {
		// do nothing
	}

	@Override
	public void setSignupContentVisible(boolean visible) {
		signupContent.setVisible(visible);
	}

	/**
	 * Hides the button and the separator before it together, so no stray "|" is left when the
	 * reservation link is off.
	 */
	@Override
	public void setMakeReservationOptionVisible(boolean visible) {
		makeReservationButton.setVisible(visible);
		linksContent.getComponent(1).setVisible(visible);
	}
	
	@Override
	public void showContactFormView(ContactData contactData) {
		getProxy().getViewShower().showContactFormView(getPresenterEventBus());
	}
	
	@Override
	public void showOwnerForgotPasswordView(String email) {
		getProxy().getViewShower().showOwnerForgotPasswordView(getPresenterEventBus(), email);
	}

	@Override
	public void showInfoView(ProxyData proxyData) {
		// do nothing
	}

	@Override
	public void showLanguageSelectView(String[] shownBaseLocaleIDs) {
		// do nothing
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervac);		
	}

	@Override
	public void showSignUpFormView() {
		getProxy().getViewShower().showSignUpFormView(getPresenterEventBus());
	}

	@Override
	public void showMarinaCodeVerifierView() {
		// do nothing
	}

	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
	
	/**
	 * Gives the child view its own local EventBus, while its presenter also receives the shared
	 * presenter bus. setContent then replaces the whole UI content, so this login view is no
	 * longer displayed. The presenter instance is not kept in this class.
	 */
	@Override
	public void showQuestionnaireAnswerCustomFormLayoutView(ProxyData proxyData, QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerCustomFormLayoutViewImpl viewImpl = new QuestionnaireAnswerCustomFormLayoutViewImpl(localEventBus, getProxy());
		new QuestionnaireAnswerCustomFormLayoutPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, questionnaireAnswerMaster);
		UI.getCurrent().setContent(viewImpl);
	}

	@Override
	public void showOwnerAccountFormView(RacuniKupcev racuniKupcev) {
		getProxy().getViewShower().showOwnerAccountFormView(getPresenterEventBus(), racuniKupcev);		
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}
	
	/**
	 * The presenter that the view shower returns is passed straight back to the caller.
	 */
	@Override
	public MarinaStatePresenter showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		return getProxy().getViewShower().showMarinaStateView(getPresenterEventBus(), nnlocationId, marinaStateFilterData);
	}
	
	/**
	 * The interface has no location id parameter here, so null is passed for it.
	 */
	@Override
	public void showLocationSelectionFormView(Nnlocation locationFilterData) {
		getProxy().getViewShower().showLocationSelectionFormView(getPresenterEventBus(), locationFilterData, null);
	}
	
	/**
	 * Wired like the other child views, but it does not replace the UI content here.
	 */
	@Override
	public void showOnlineBookingView(ProxyData proxyData) {
		EventBus localEventBus = new EventBus();
		OnlineBookingViewImpl viewImpl = new OnlineBookingViewImpl(localEventBus, getProxy());
		new OnlineBookingPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl);
	}
	
	@Override
	public void showContractQuoteAcceptanceView(ProxyData proxyData, Long idWebPageTemplate, MPogodbe contract) {
		EventBus localEventBus = new EventBus();
		ContractQuoteAcceptanceLayoutViewImpl viewImpl = new ContractQuoteAcceptanceLayoutViewImpl(localEventBus, getProxy());
		new ContractQuoteAcceptanceLayoutPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, idWebPageTemplate, contract);
		UI.getCurrent().setContent(viewImpl);
	}
}
