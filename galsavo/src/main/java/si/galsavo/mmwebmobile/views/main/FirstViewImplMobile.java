/*
 * Mobile login screen. It holds a logo, user and password fields bound to a LoginData bean, a
 * login button that carries a CheckLoginEvent, and a footer image, with info and language buttons
 * in the navigation bar. The presenter calls init to build all of this, and methods that touch
 * loginDataForm, loginButton, logoAndLoginVL or the bar buttons need init to have run. Most other
 * methods pass presenter decisions on to the proxy services, the Vaadin session or the cookie
 * manager. onBecomingVisible posts ViewBecomingVisibleEvent each time the view is shown.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.MarginInfo;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Logger;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.FirstView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.data.LoginData;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.events.login.CheckLoginEvent;
import si.galsavo.webcommon.uiutils.button.FlagButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;
import si.galsavo.webmobilecommon.components.base.LanguageSelectComponent;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FirstViewImplMobile extends BaseViewNavigationImplMobile implements FirstView {

	private BeanFieldGroup<LoginData> loginDataForm;
	private FieldCreatorMobile<LoginData> loginDataFieldCreator;
	private NormalButton loginButton;
	private InfoButton infoButton;
	private FlagButton languageSelectButton;
	private VerticalLayout logoAndLoginVL;

	public FirstViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(LoginData loginData, String[] shownBaseLocaleIDs, FileByteData logoData, FileByteData footerData) {
		// The form and field creator come first because initLayout asks the field creator for the
		// user and pass components.
		initFormsAndFieldCreators(loginData);
		initLayout(logoData, footerData);
	}

	private void initFormsAndFieldCreators(LoginData loginData) {
		loginDataForm = getProxy().getWebUtilityManager().createFormForBean(LoginData.class, loginData);
		loginDataFieldCreator = new FieldCreatorMobile<LoginData>(LoginData.class, loginDataForm, null,
				getPresenterEventBus(), loginData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(FileByteData logoData, FileByteData footerData) {
		VerticalLayout content = new VerticalLayout();
		content.setHeight(100, Unit.PERCENTAGE);

		// Both bar buttons get empty captions and are kept in fields, so the popovers opened later
		// can anchor to them.
		infoButton = new InfoButton(getPresenterEventBus(), "");
		setLeftComponent(infoButton);

		languageSelectButton = new FlagButton(getPresenterEventBus(), "");
		setRightComponent(languageSelectButton);

		logoAndLoginVL = new VerticalLayout();
		logoAndLoginVL.setWidth(100, Unit.PERCENTAGE);

		// logoAndLoginVL is kept after init, so addCompanyName, addCompanyAddress and
		// addCompanyTown can append rows below the login group in call order.
		logoAndLoginVL.addComponent(getLogoLayout(logoData));

		HorizontalLayout loginHL = new HorizontalLayout();
		loginHL.setWidth(100, Unit.PERCENTAGE);
		loginHL.setMargin(true);

		VerticalComponentGroup loginVG = new VerticalComponentGroup();
		loginVG.setWidth(100, Unit.PERCENTAGE);

		Component userTF = loginDataFieldCreator.createComponentByPropertyID("user", true);
		userTF.setWidth(100, Unit.PERCENTAGE);

		Component passTF = loginDataFieldCreator.createComponentByPropertyID("pass", true);
		passTF.setWidth(100, Unit.PERCENTAGE);

		// The caption uses the LOGIN_NS translation, the same key that refreshLabels applies
		// again.
		loginButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("LOGIN_NS"),
				new CheckLoginEvent());
		loginButton.setWidth(100, Unit.PERCENTAGE);
		loginButton.addEnterShortcutListener();

		loginVG.addComponents(userTF, passTF, loginButton);

		loginHL.addComponent(loginVG);
		logoAndLoginVL.addComponent(loginHL);

		content.addComponent(logoAndLoginVL);

		Image footerImage = getFooterimage(footerData);
		content.addComponent(footerImage);
		// Because content is 100% high, bottom-center alignment puts the footer at the foot of the
		// screen.
		content.setComponentAlignment(footerImage, Alignment.BOTTOM_CENTER);

		setContent(content);
	}

	private HorizontalLayout getLogoLayout(FileByteData logo) {
		HorizontalLayout logoLayout = new HorizontalLayout();
		logoLayout.setWidth(100, Unit.PERCENTAGE);

		Image logoImg = new Image(null, getLogoResource(logo));
		logoLayout.addComponent(logoImg);
		logoLayout.setComponentAlignment(logoImg, Alignment.MIDDLE_CENTER);

		return logoLayout;
	}

	private Resource getLogoResource(FileByteData logo) {
		// A null logo falls back to a theme image. Otherwise the bytes are served as a stream
		// resource under the file's own name.
		if (logo == null) {
			return new ThemeResource("img/marina_master_logo.png");
		} else {
			ByteArrayStreamSource byteArrayStreamSource =
					new ByteArrayStreamSource(logo.getFileData());
			StreamResource streamResource = new StreamResource(byteArrayStreamSource, logo.getFilename());
			// A cache time of 0 keeps the browser from caching the resource, so a changed logo
			// with the same file name is fetched again.
			streamResource.setCacheTime(0);

			return streamResource;
		}
	}

	private Image getFooterimage(FileByteData footerData) {
		Image footerImage = new Image(null, getFooterResource(footerData));
		footerImage.setWidth(100, Unit.PERCENTAGE);
		footerImage.setHeight(150, Unit.POINTS);

		return footerImage;
	}

	/**
	 * Same null fallback and uncached stream handling as getLogoResource, with a different theme
	 * image.
	 */
	private Resource getFooterResource(FileByteData footerData) {
		if (footerData == null) {
			return new ThemeResource("img/marina_master_dock.png");
		} else {
			ByteArrayStreamSource byteArrayStreamSource =
					new ByteArrayStreamSource(footerData.getFileData());
			StreamResource streamResource = new StreamResource(byteArrayStreamSource, footerData.getFilename());
			streamResource.setCacheTime(0);

			return streamResource;
		}
	}

	/**
	 * Relies on the field creator having made a PasswordField for pass; any other field type makes
	 * the cast throw ClassCastException.
	 */
	@Override
	public void clearPasswordField() {
		((PasswordField)loginDataForm.getField("pass")).setValue("");
	}

	@Override
	public void refreshLabels() {
		// Re-reads every caption through getTranslation. Must be called after init, because
		// loginDataForm and loginButton are null before it.
		setCaption(getProxy().getTranslation("LOGIN_NS"));
		loginDataForm.getField("user").setCaption(getProxy().getTranslation("USER_NS"));
		loginDataForm.getField("pass").setCaption(getProxy().getTranslation("PASSWORD_NS"));
		loginButton.setCaption(getProxy().getTranslation("LOGIN_NS"));
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * This changes the Vaadin session locale, while setViewProxyLocale changes only the proxy's;
	 * the presenter sets each with a separate call.
	 */
	@Override
	public void setSessionLocale(Locale locale) {
		UI.getCurrent().getSession().setLocale(locale);
	}

	@Override
	public void setViewProxyLocale(Locale locale) {
		getProxy().setLocale(locale);
	}

	@Override
	public void setViewProxyDateFormat(String dateFormat) {
		getProxy().setDateFormat(dateFormat);
	}

	@Override
	public void setViewProxyTimeFormat(String timeFormat) {
		getProxy().setTimeFormat(timeFormat);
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

	/**
	 * Like clearPasswordField, these casts rely on the field creator having made a TextField for
	 * user and a PasswordField for pass.
	 */
	@Override
	public void requestFocusOnUserField() {
		((TextField)loginDataForm.getField("user")).focus();
	}

	@Override
	public void requestFocusOnPasswordField() {
		((PasswordField)loginDataForm.getField("pass")).focus();
	}

	@Override
	protected void onBecomingVisible() {
		// The superclass handling runs first, then the presenter is told on its own bus.
		super.onBecomingVisible();
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}

	@Override
	public void closeSession() {
		// Closes the Vaadin session first, then invalidates the wrapped HTTP session. An exception
		// from invalidate, for example on a session that is already invalid, is only logged, so
		// the call returns normally.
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
	public void redirectToUrl(String url) {
		// noop
	}
	
	/**
	 * Builds a bold label of undefined width, centered in a full-width row with horizontal margins
	 * only.
	 */
	private HorizontalLayout getLabelLayout(String labelStr) {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setMargin(new MarginInfo(false, true));
		layout.setWidth(100, Unit.PERCENTAGE);

		Label label = new Label(labelStr);
		label.setSizeUndefined();
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, label);
		layout.addComponent(label);
		layout.setComponentAlignment(label, Alignment.MIDDLE_CENTER);

		return layout;
	}

	@Override
	public void addCompanyName(String companyName) {
		logoAndLoginVL.addComponent(getLabelLayout(companyName));
	}

	@Override
	public void addCompanyAddress(String companyAddress) {
		logoAndLoginVL.addComponent(getLabelLayout(companyAddress));
	}

	@Override
	public void addCompanyTown(String companyTown) {
		logoAndLoginVL.addComponent(getLabelLayout(companyTown));
	}
	
	@Override
	public void sendMobileRequestData(String requestData) {
		// The shared JavaScript component gets this view's presenter bus and the JSON request in
		// its state before sendRequest; both must be set before the send.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
		
	}
	
	@Override
	public void showInfoView(ProxyData proxyData) {
		// A new local event bus links InfoViewImpl with its InfoPresenter. The presenter is built
		// for its side effects: its constructor fills the view through init, using this view's
		// presenter bus as its global bus. The popover is then shown anchored to the info button.
		EventBus localEventBus = new EventBus();
		InfoViewImpl infoViewImpl = new InfoViewImpl(localEventBus, getProxy());
		new InfoPresenter(getPresenterEventBus(), localEventBus, proxyData, infoViewImpl);
		infoViewImpl.showRelativeTo(infoButton);
	}
	
	@Override
	public void showLanguageSelectView(String[] shownLanguages) {
		// The popover starts from the proxy's current locale, lists only the given languages and
		// is anchored to the flag button.
		LanguageSelectComponent languageSelectPopover =
				new LanguageSelectComponent(getPresenterEventBus(), getProxy().getLocale(), shownLanguages);
		languageSelectPopover.showRelativeTo(languageSelectButton);
	}
	
	@Override
	public void showMarinaCodeVerifierView() {
		getProxy().getViewShowerMobile().showMarinaCodeVerifierView(getPresenterEventBus());
	}

}
