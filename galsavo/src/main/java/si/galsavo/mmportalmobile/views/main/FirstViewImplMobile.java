/*
 * Builds and runs the mobile login screen of the portal. init stores the link colour, starts an
 * empty questionnaire-button list, binds a LoginData form and then lays out logo, login fields,
 * sign-up and reservation buttons, link row, optional slogan and footer. Widgets and links only
 * post event objects to the presenter event bus, and the presenter answers through the FirstView
 * methods: showing messages, toggling or filling the sub-login group, handling cookies, locale and
 * session, and opening other views through the proxy's mobile view shower. All later calls depend
 * on the fields init sets, and refreshLabels rewrites every caption from fresh translations.
 */
package si.galsavo.mmportalmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Logger;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmportal.views.main.FirstView;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.main.InfoPresenter;
import si.galsavo.mmwebmobile.views.main.InfoViewImpl;
import si.galsavo.webcommon.data.LoginData;
import si.galsavo.webcommon.events.base.ButtonForgotPassClickedEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.events.login.CheckLoginEvent;
import si.galsavo.webcommon.uiutils.button.FlagButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;
import si.galsavo.webmobilecommon.components.base.LanguageSelectComponent;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.form.FormSwitch;

/**
 * Mobile login screen. Its widgets post events to the presenter event bus and the presenter drives
 * it back through the FirstView methods. Call init before any other method, since every field
 * stays null until then.
 */
public class FirstViewImplMobile extends BaseViewNavigationImplMobile implements FirstView {
	
	/**
	 * Holds the fields for the "user" and "pass" properties; clearPasswordField, setUsername, the
	 * focus methods and refreshLabels fetch them with getField and cast them to TextField or
	 * PasswordField, so they rely on the field creator having built those types.
	 */
	private BeanFieldGroup<LoginData> loginDataForm;
	private FieldCreatorMobile<LoginData> loginDataFieldCreator;
    private FormSwitch rememberMeCheckBox;
    private NormalButton loginButton;
    private InfoButton infoButton;
    private FlagButton languageSelectButton;
    /**
     * Only questionnaire buttons go in this list, so removeAllQuestionnaireOptions can take them
     * out of subloginLayout without touching the sign-up and reservation buttons in the same
     * group.
     */
    private List<NormalButton> questionnaireButtons;
    private VerticalComponentGroup subloginLayout;
    private Button signUpButton;
    private Button makeReservationButton;
    private HorizontalLayout forgotPassLayout;
    private HorizontalLayout contactUsLayout;
    /**
     * Colour put into the style of each link label; init sets it before initLayout builds the
     * links, and refreshLabels reuses it when it rebuilds the label HTML.
     */
    private String linkColorRgb;

    /**
     * Only hands the bus and proxy to the base class; nothing on screen exists until init runs.
     */
    public FirstViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}
    
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
    public void init(String[] shownBaseLocaleIDs, LoginData loginData, FileByteData logoData, FileByteData sloganData, FileByteData footerData, String linkColorRgb) {
		this.linkColorRgb = linkColorRgb;
		// A new list is made on each init, so questionnaire buttons added before a second init are
		// no longer tracked by removeAllQuestionnaireOptions.
		this.questionnaireButtons = new LinkedList<>();
        // Forms are created before the layout because initLayout asks loginDataFieldCreator for
        // the "user" and "pass" components.
        initFormsAndFieldCreators(loginData);
        initLayout(shownBaseLocaleIDs, logoData, sloganData, footerData);
    }
	
	private void initFormsAndFieldCreators(LoginData loginData) {
		// The form binds the given LoginData bean, and the same form object is handed to the field
		// creator below, so components it creates edit this bean and can later be fetched with
		// getField.
		loginDataForm = getProxy().getWebUtilityManager().createFormForBean(LoginData.class, loginData);
		loginDataFieldCreator = new FieldCreatorMobile<>(LoginData.class, loginDataForm, null, getPresenterEventBus(), loginData, getProxy().getFieldCreatorProxyData());
    }

    private void initLayout(String[] shownBaseLocaleIDs, FileByteData logoData, FileByteData sloganData, FileByteData footerData) {
    	VerticalLayout content = new VerticalLayout();
    	content.setHeight(100, Unit.PERCENTAGE);
    	
    	// The info and flag buttons sit in the navigation bar's left and right slots and are kept
    	// as fields because showInfoView and showLanguageSelectView anchor their popovers to them.
    	infoButton = new InfoButton(getPresenterEventBus(), "");
    	setLeftComponent(infoButton);
    	
    	languageSelectButton = new FlagButton(getPresenterEventBus(), "");
    	setRightComponent(languageSelectButton);
    	
    	VerticalLayout logoAndLoginVL = new VerticalLayout();
    	logoAndLoginVL.setWidth(100, Unit.PERCENTAGE);
    	// The order of addComponent calls on logoAndLoginVL sets the top-to-bottom order: logo,
    	// login block, link row, then the slogan if present.
    	logoAndLoginVL.addComponent(getLogoLayout(logoData));
    	
    	VerticalLayout loginLayout = new VerticalLayout();
    	loginLayout.setWidth(100, Unit.PERCENTAGE);
    	loginLayout.setMargin(true);
    	logoAndLoginVL.addComponent(loginLayout);
        
        VerticalComponentGroup loginVG = new VerticalComponentGroup();
        loginVG.setWidth(100, Unit.PERCENTAGE);
        loginLayout.addComponent(loginVG);
        
        // "user" and "pass" must match LoginData property IDs and the IDs later passed to
        // loginDataForm.getField; renaming one without the others breaks the casts in the field
        // methods.
        Component userTF = loginDataFieldCreator.createComponentByPropertyID("user", true);
        userTF.setWidth(100, Unit.PERCENTAGE);
        Component passTF = loginDataFieldCreator.createComponentByPropertyID("pass", true);
        passTF.setWidth(100, Unit.PERCENTAGE);
        // The switch gets its caption separately from a translation so refreshLabels can replace
        // it; its value is read by isRememberMeCheckBoxChecked and set by
        // setRememberMeCheckBoxChecked.
        rememberMeCheckBox = new FormSwitch(getPresenterEventBus(), "remember_me");
        rememberMeCheckBox.setCaption(getProxy().getTranslation("REMEMBER_ME"));
        rememberMeCheckBox.setWidth(100, Unit.PERCENTAGE);
    	// The button carries a CheckLoginEvent for the presenter bus; its caption uses the same
    	// LOGIN_NS key that refreshLabels also uses for the view caption.
    	loginButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("LOGIN_NS"), new CheckLoginEvent());
    	loginButton.setWidth(100, Unit.PERCENTAGE);
    	// Enter anywhere in the form sends CheckLoginEvent, the same event as clicking the button.
    	loginButton.addEnterShortcutListener();
    	loginVG.addComponents(userTF, passTF, rememberMeCheckBox, loginButton);
    	
    	// The sub-login group holds sign-up, reservation and any questionnaire buttons, so hiding
    	// it hides all of them at once.
    	subloginLayout = new VerticalComponentGroup();
    	subloginLayout.setWidth(100, Unit.PERCENTAGE);
    	loginLayout.addComponent(subloginLayout);
    	
    	// These are plain Vaadin buttons wired to the listener fields below; those fields are set
    	// by field initializers at construction, so they are non-null by the time initLayout
    	// attaches them.
    	signUpButton = new Button(getProxy().getTranslation("SIGN_UP"));
    	signUpButton.setWidth(100, Unit.PERCENTAGE);
    	signUpButton.addClickListener(signUpClickListener);
    	subloginLayout.addComponent(signUpButton);
    	
    	makeReservationButton = new Button(getProxy().getTranslation("MAKE_RESERVATION"));
    	makeReservationButton.setWidth(100, Unit.PERCENTAGE);
    	makeReservationButton.addClickListener(makeReservationButtonClickListener);
    	subloginLayout.addComponent(makeReservationButton);
        
    	// Besides building the row, getFirstLinkLayout assigns forgotPassLayout and
    	// contactUsLayout, which refreshLabels later reads.
    	HorizontalLayout firstLinkLayout = getFirstLinkLayout();
    	logoAndLoginVL.addComponent(firstLinkLayout);
    	logoAndLoginVL.setComponentAlignment(firstLinkLayout, Alignment.MIDDLE_CENTER);
        
    	// The slogan is optional and is shown only when data is given. Logo and footer use theme
    	// defaults instead.
    	if (Objects.nonNull(sloganData)) {
    		logoAndLoginVL.addComponent(getSloganLayout(sloganData));
    	}
    	
    	content.addComponent(logoAndLoginVL);
        
    	// The footer is added last, after logoAndLoginVL, and gets bottom alignment within the
    	// full-height content.
    	Image footerImage = getFooterImage(footerData);
        content.addComponent(footerImage);
        content.setComponentAlignment(footerImage, Alignment.BOTTOM_CENTER);
        
        // Replaces the whole view content, so a second init rebuilds the screen from scratch.
        setContent(content);
	}
	
	private HorizontalLayout getLogoLayout(FileByteData logoData) {
		HorizontalLayout logoLayout = new HorizontalLayout();
    	logoLayout.setWidth(100, Unit.PERCENTAGE);
    	// Null caption: the image shows with no text above it.
    	Image logoImg = new Image(null, getLogoResource(logoData));
    	logoLayout.addComponent(logoImg);
    	logoLayout.setComponentAlignment(logoImg, Alignment.MIDDLE_CENTER);
    	return logoLayout;
	}
	
	/**
	 * A null logo falls back to the theme image, so the screen always shows a logo.
	 */
	private Resource getLogoResource(FileByteData logoData) {
		if (logoData == null) {
			return new ThemeResource("img/marina_master_logo.png");
		} else {
			return getResourceFromFileByteData(logoData);
		}
	}
	
	/**
	 * fileData must be non-null. Callers check for null first, except the slogan path, which
	 * initLayout guards.
	 */
	private Resource getResourceFromFileByteData(FileByteData fileData) {
		// Wraps the raw bytes as a stream source; the file name names the resource handed to the
		// browser.
		ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(fileData.getFileData());
		StreamResource streamResource = new StreamResource(byteArrayStreamSource, fileData.getFilename());
		// A cache time of 0 keeps the browser from serving an older image that was stored under
		// the same file name.
		streamResource.setCacheTime(0);
		return streamResource;
	}
	
	private HorizontalLayout getSloganLayout(FileByteData sloganData) {
		HorizontalLayout sloganLayout = new HorizontalLayout();
		sloganLayout.setWidth(100, Unit.PERCENTAGE);
		// No null fallback here, unlike logo and footer; it depends on the nonNull check in
		// initLayout.
		Image sloganImg = new Image(null, getResourceFromFileByteData(sloganData));
		sloganLayout.addComponent(sloganImg);
		sloganLayout.setComponentAlignment(sloganImg, Alignment.MIDDLE_CENTER);
		return sloganLayout;
	}
	
	private Image getFooterImage(FileByteData footerData) {
    	// getFooterResource picks the theme dock image when footerData is null, otherwise the
    	// uploaded bytes.
    	Image footerImage = new Image(null, getFooterResource(footerData));
        footerImage.setWidth(100, Unit.PERCENTAGE);
        // The footer has a fixed height and full width. It is aligned to the bottom of a content
        // layout that is 100% high.
        footerImage.setHeight(150, Unit.POINTS);
        return footerImage;
	}
	
	private Resource getFooterResource(FileByteData footerData) {
		if (footerData == null) {
			return new ThemeResource("img/marina_master_dock.png");
		} else {
			return getResourceFromFileByteData(footerData);
		}
	}
    
    /**
     * Posts SignUpEvent on the presenter bus; the presenter decides what follows, such as calling
     * showSignUpFormView.
     */
    private Button.ClickListener signUpClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new OwnerEvents.SignUpEvent());
		}
	};
	
	/**
	 * Posts ShowReservationFormViewEvent; the reservation form itself is opened later through
	 * showReservationFormView.
	 */
	private Button.ClickListener makeReservationButtonClickListener = new Button.ClickListener() {
	
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationFormViewEvent());
		}
	};
    
    private HorizontalLayout getFirstLinkLayout() {
    	HorizontalLayout firstLinkLayout = new HorizontalLayout();
    	// The forgot-password event is built once with a null argument and the same object is
    	// posted on every click of this link.
    	forgotPassLayout = createLinkLayoutWithTextAndEvent(getProxy().getTranslation("FORGOT_PASSWORD"),	
    			new ButtonForgotPassClickedEvent(null));
    	// As above, a single ShowContactFormViewEvent instance serves all clicks on the contact
    	// link.
    	contactUsLayout = createLinkLayoutWithTextAndEvent(getProxy().getTranslation("CONTACT_US"),
    			new ContactEvents.ShowContactFormViewEvent());
    	// The separator label uses HTML mode so the &nbsp; entities show as non-breaking spaces
    	// around the bar.
    	firstLinkLayout.addComponents(forgotPassLayout, new Label("&nbsp;&nbsp;|&nbsp;&nbsp;", ContentMode.HTML), contactUsLayout);
    	return firstLinkLayout;
    }
    
    /**
     * The whole horizontal layout is the click target, since a plain Label has no click listener;
     * linkEvent is captured and the same object is posted each time.
     */
    private HorizontalLayout createLinkLayoutWithTextAndEvent(String text, final Object linkEvent) {
    	HorizontalLayout linkLayout = new HorizontalLayout();
    	linkLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {
			
			@Override
			public void layoutClick(LayoutEvents.LayoutClickEvent event) {
				getPresenterEventBus().post(linkEvent);
			}
		});
    	Label label = new Label();
    	label.setContentMode(ContentMode.HTML);
    	label.setValue(getFormattedLabelTextValue(text));
    	// The label is the layout's only child, which is why refreshLabels can reach it with
    	// getComponent(0).
    	linkLayout.addComponent(label);
    	return linkLayout;
    }
    
    private String getFormattedLabelTextValue(String value) {
    	// linkColorRgb and the text are put into the HTML unescaped, so a value holding a quote or
    	// markup changes the produced tag.
    	return new StringBuilder("<b style='color:").append(linkColorRgb).append(";font-size:18px;'>").append(value).append("</b>").toString();
    }
	
	@Override
	public void showWarning(String warningMessage) {
		// Warning, error and info dialogs get the presenter bus through the window manager;
		// showNotification below passes only the text.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), errorMessage);
	}

	@Override
	public void showInfo(String infoMessage) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), infoMessage);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
    public void clearPasswordField() {
    	((PasswordField)loginDataForm.getField("pass")).setValue("");
    }
	
	@Override
	public void refreshLabels() {
		// Called after the language changes: every visible caption is fetched again by key, and
		// the two link labels are rebuilt with the stored colour because their text is embedded in
		// HTML.
		setCaption(getProxy().getTranslation("LOGIN_NS"));
		loginDataForm.getField("user").setCaption(getProxy().getTranslation("USERNAME_NS"));
		loginDataForm.getField("pass").setCaption(getProxy().getTranslation("PASSWORD_NS"));
		rememberMeCheckBox.setCaption(getProxy().getTranslation("REMEMBER_ME"));
		loginButton.setCaption(getProxy().getTranslation("LOGIN_NS"));
		signUpButton.setCaption(getProxy().getTranslation("SIGN_UP"));
		makeReservationButton.setCaption(getProxy().getTranslation("MAKE_RESERVATION"));
		((Label) forgotPassLayout.getComponent(0)).setValue(getFormattedLabelTextValue(getProxy().getTranslation("FORGOT_PASSWORD")));
		((Label) contactUsLayout.getComponent(0)).setValue(getFormattedLabelTextValue(getProxy().getTranslation("CONTACT_US")));
	}

	@Override
	public void setUsername(String username) {
		((TextField)loginDataForm.getField("user")).setValue(username);
	}

	@Override
	public boolean isRememberMeCheckBoxChecked() {
		// Unboxing throws NullPointerException if the switch value is null.
		return rememberMeCheckBox.getValue();
	}

	@Override
	public void setRememberMeCheckBoxChecked(boolean checked) {
		// Autoboxes the boolean, so after this call the switch value is never null.
		rememberMeCheckBox.setValue(checked);
	}
	
	@Override
	public void setSessionLocale(Locale locale) {
		// UI.getCurrent() needs a current UI, so this works only inside a request or access block
		// of this UI.
		UI.getCurrent().getSession().setLocale(locale);
	}
	
	@Override
	public void setViewProxyLocale(Locale locale) {
		// Sets the locale on the view proxy, separate from the session locale; neither setter
		// refreshes the labels by itself.
		getProxy().setLocale(locale);
	}

	@Override
	public void redirectToUrl(String url) {
		// Tells the browser to navigate to the URL, leaving the current UI.
		UI.getCurrent().getPage().setLocation(url);
	}
	
	@Override
	public void closeSession() {
		// Closes the Vaadin session first, then invalidates the wrapped servlet session; a failure
		// there is only logged, so the caller carries on.
		getSession().close();
		try {
			getSession().getSession().invalidate();
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	@Override
	public void redirectToBaseURL() {
		getProxy().getWebUtilityManager().redirectToBaseURL();
	}
	
	@Override
	public void replaceCurrentPageWithNewHtmlContent(String pageContent) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(pageContent);
	}
	
	@Override
	public String getValueFromCookie(String cookieName) {
		// Cookie reads, writes and deletes are all passed through to the proxy's cookie manager.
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
		// Removes exactly the tracked buttons, e.g. after two addQuestionnaireOption calls both
		// are removed and the list emptied, so a second call does nothing.
		for (NormalButton questionnaireButton : questionnaireButtons) {
			subloginLayout.removeComponent(questionnaireButton);
		}
		questionnaireButtons.clear();
	}

	@Override
	public void addQuestionnaireOption(final Questionnaire questionnaire) {
		// The caption is the questionnaire name and the event carries its id, so clicks tell the
		// presenter which questionnaire to open.
		NormalButton questionnaireButton = new NormalButton(getPresenterEventBus(), questionnaire.getName(),
				new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(questionnaire.getId()));
		questionnaireButton.setWidth(100, Unit.PERCENTAGE);
		// New buttons are appended after the sign-up and reservation buttons in the sub-login
		// group.
		subloginLayout.addComponent(questionnaireButton);
		questionnaireButtons.add(questionnaireButton);
	}
	
	@Override
	public void setSubloginLayoutVisible(boolean visible) {
		// Hides the whole group; the separate setters below toggle single buttons inside it.
		subloginLayout.setVisible(visible);
	}
	
	@Override
	public void setSignupContentVisible(boolean visible) {
		signUpButton.setVisible(visible);
	}
	
	@Override
	public void setMakeReservationOptionVisible(boolean visible) {
		makeReservationButton.setVisible(visible);
	}
	
	@Override
	public void showOwnerForgotPasswordView(String username) {
		// The username argument is not passed on. The view is always opened with null.
		getProxy().getViewShowerMobile().showOwnerForgotPasswordView(getPresenterEventBus(), null);
	}
	
	@Override
	public void showContactFormView(ContactData contactData) {
		getProxy().getViewShowerMobile().showContactFormView(getPresenterEventBus());
	}
	
	@Override
	public void showLanguageSelectView(String[] shownLanguages) {
		// A new popover is built on each call, starting from the proxy's current locale and
		// offering only the given languages, and is shown next to the flag button.
		LanguageSelectComponent languageSelectPopover = new LanguageSelectComponent(getPresenterEventBus(), getProxy().getLocale(), shownLanguages);
		languageSelectPopover.showRelativeTo(languageSelectButton);
	}
	
	@Override
	public void showInfoView(ProxyData proxyData) {
		// The info popover gets its own local bus for its internal events. The presenter also gets
		// the main bus so it can talk back to this view's presenter.
		EventBus localEventBus = new EventBus();
		InfoViewImpl infoViewImpl = new InfoViewImpl(localEventBus, getProxy());
		// The presenter object is not stored here; it links the two buses to the info view it is
		// given.
		new InfoPresenter(getPresenterEventBus(), localEventBus, proxyData, infoViewImpl);
		infoViewImpl.showRelativeTo(infoButton);
	}
	
	@Override
	public void showReservationFormView(Rezervac rezervac) {
		// Passes the reservation entity and the presenter bus to the mobile view shower.
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	@Override
	protected void onBecomingVisible() {
		// The presenter is told each time the view is shown, after the base class has finished its
		// own handling.
		super.onBecomingVisible();
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}
	
	@Override
	public void showSignUpFormView() {
		// Sign-up, marina-code, questionnaire, account and signature views all open through the
		// view shower with this view's presenter bus.
		getProxy().getViewShowerMobile().showSignUpFormView(getPresenterEventBus());
	}
	
	@Override
	public void showMarinaCodeVerifierView() {
		getProxy().getViewShowerMobile().showMarinaCodeVerifierView(getPresenterEventBus());
	}
	
	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}

	/**
	 * Empty: this mobile view does nothing for this request.
	 */
	@Override
	public void showQuestionnaireAnswerCustomFormLayoutView(ProxyData proxyData, QuestionnaireAnswerMaster questionnaireAnswerMaster) {
	}

	/**
	 * Empty: this mobile view does nothing for this request.
	 */
	@Override
	public void showOnlineBookingView(ProxyData proxyData) {
	}

	/**
	 * Empty: this mobile view does nothing for this request.
	 */
	@Override
	public void showContractQuoteAcceptanceView(ProxyData proxyData, Long id, MPogodbe mPogodbe) {
	}
	
	@Override
	public void showOwnerAccountFormView(RacuniKupcev racuniKupcev) {
		// The owner account form receives the given RacuniKupcev entity unchanged.
		getProxy().getViewShowerMobile().showOwnerAccountFormView(getPresenterEventBus(), racuniKupcev);
	}

	@Override
	public void showSignatureFormView(CommonParam signatureData) {
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), signatureData);
	}

	@Override
	public MarinaStatePresenter showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		// Unlike the other show methods, this returns the marina state presenter built by the view
		// shower to the caller.
		return getProxy().getViewShowerMobile().showMarinaStateView(getPresenterEventBus(), nnlocationId, marinaStateFilterData);
	}
	
	@Override
	public void showLocationSelectionFormView(Nnlocation initLocationFilterData) {
		// The third argument is always null here.
		getProxy().getViewShowerMobile().showLocationSelectionFormView(getPresenterEventBus(), initLocationFilterData, null);
	}

}
