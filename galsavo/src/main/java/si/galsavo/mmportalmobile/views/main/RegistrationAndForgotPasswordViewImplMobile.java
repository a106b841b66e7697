/*
 * Builds the mobile screen for setting a new password: a logo, two password fields bound to a
 * NewPassData bean, a confirm button and a footer image, with a flag button in the navigation bar.
 * The view only renders and relays events. A confirm click is posted to the presenter's event bus,
 * and the presenter calls back through the view interface to show messages, change locale, read or
 * write cookies, redirect or open the language popover. init must run before refreshLabels or
 * showLanguageSelectView, because both use the form and buttons that init creates.
 */
package si.galsavo.mmportalmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Notification;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmportal.views.main.RegistrationAndForgotPasswordView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.data.NewPassData;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.uiutils.button.FlagButton;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;
import si.galsavo.webcommon.utils.base.CookieManager;
import si.galsavo.webmobilecommon.components.base.LanguageSelectComponent;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class RegistrationAndForgotPasswordViewImplMobile extends BaseViewNavigationImplMobile implements RegistrationAndForgotPasswordView {

	/**
	 * Created in init; refreshLabels expects it to hold fields for "newPass" and
	 * "repeatedNewPass", which initLayout builds through the field creator.
	 */
	private BeanFieldGroup<NewPassData> newPassDataForm;
	private FieldCreatorMobile<NewPassData> newPassDataFieldCreator;
	private CookieManager cookieManager;

	private FlagButton languageSelectButton;
	private Button confirmButton;

	public RegistrationAndForgotPasswordViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// One cookie manager per view; the cookie getter and setter below both delegate to it.
		this.cookieManager = new CookieManager();
	}

	@Override
	public void setViewCaption(String caption) {}

	@Override
	public void init(FileByteData logoData, FileByteData footerData, String[] shownBaseLocaleIDs, NewPassData newPassData) {
		// Forms must be built first, because initLayout creates its password fields through
		// newPassDataFieldCreator and would fail with a null creator.
		initFormsAndFieldCreators(newPassData);
		initLayout(logoData, footerData, shownBaseLocaleIDs);
	}

	private void initFormsAndFieldCreators(NewPassData newPassData) {
		newPassDataForm = getProxy().getWebUtilityManager().createFormForBean(NewPassData.class, newPassData);
		// No list data source map is given (null), since this form only builds password fields.
		newPassDataFieldCreator = new FieldCreatorMobile<>(NewPassData.class, newPassDataForm, null, getPresenterEventBus(),
				newPassData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(FileByteData logoData, FileByteData footerData, String[] shownBaseLocaleIDs) {
		VerticalLayout content = new VerticalLayout();
		content.setHeight(100, Unit.PERCENTAGE);

		// The caption is empty; the button sits in the navigation bar's right slot and is the
		// anchor for the popover opened in showLanguageSelectView.
		languageSelectButton = new FlagButton(getPresenterEventBus(), "");
		setRightComponent(languageSelectButton);

		//Logo and password input
		VerticalLayout logoAndPasswordInputVL = new VerticalLayout();
		logoAndPasswordInputVL.setWidth(100, Unit.PERCENTAGE);

		HorizontalLayout logoLayout = new HorizontalLayout();
		logoLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Image logoImg = new Image(null, getLogoResource(logoData));
		logoLayout.addComponent(logoImg);
		logoLayout.setComponentAlignment(logoImg, Alignment.MIDDLE_CENTER);
		logoAndPasswordInputVL.addComponent(logoLayout);

		HorizontalLayout passwordsHL = new HorizontalLayout();
		passwordsHL.setWidth(100, Unit.PERCENTAGE);
		passwordsHL.setMargin(true);
		VerticalComponentGroup passwordsVG = new VerticalComponentGroup();
		passwordsVG.setWidth(100, Unit.PERCENTAGE);
		// The cast assumes the field creator returns a PasswordField for this property; a
		// different field type would throw ClassCastException.
		PasswordField newPasswordPF = (PasswordField) newPassDataFieldCreator.createComponentByPropertyID("newPass", true);
		newPasswordPF.setWidth(100, Unit.PERCENTAGE);
		PasswordField repeatedPasswordPF = (PasswordField) newPassDataFieldCreator.createComponentByPropertyID("repeatedNewPass", true);
		repeatedPasswordPF.setWidth(100, Unit.PERCENTAGE);
		confirmButton = new Button(getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		// The listener is an instance field initialised during construction, so it is already set
		// when init runs.
		confirmButton.addClickListener(confirmButtonClickListener);
		passwordsVG.addComponents(new Component[]{newPasswordPF, repeatedPasswordPF, confirmButton});
		passwordsHL.addComponent(passwordsVG);
		logoAndPasswordInputVL.addComponent(passwordsHL);

		content.addComponent(logoAndPasswordInputVL);

		//Footer
		Image dockImage = new Image(null, getFooterResource(footerData));
		dockImage.setWidth(100, Unit.PERCENTAGE);
		// A fixed 150-point height at full width; with the content at 100% height and bottom
		// alignment, the footer sits at the bottom of the screen.
		dockImage.setHeight(150, Unit.POINTS);
		content.addComponent(dockImage);
		content.setComponentAlignment(dockImage, Alignment.BOTTOM_CENTER);

		setContent(content);
	}

	private Button.ClickListener confirmButtonClickListener = new Button.ClickListener() {

		@Override
		public void buttonClick(Button.ClickEvent event) {
			// The event carries null, so the presenter must take the entered passwords from
			// elsewhere, not from the event.
			getPresenterEventBus().post(new ButtonConfirmClickedEvent(null));
		}
	};

	private Resource getLogoResource(FileByteData logoData) {
		// If no custom logo bytes are supplied, a bundled theme image is used instead.
		if(logoData == null) {
			return new ThemeResource("img/marina_master_logo.png");
		} else {
			return getStreamResourceFromFileData(logoData);
		}
	}

	private StreamResource getStreamResourceFromFileData(FileByteData fileData) {
		// Wraps the supplied bytes; the file name becomes the resource name the browser requests.
		ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(fileData.getFileData());
		StreamResource streamResource = new StreamResource(byteArrayStreamSource, fileData.getFilename());
		// A cache time of 0 stops the browser from caching the image, so newly supplied bytes are
		// shown rather than a stale copy.
		streamResource.setCacheTime(0);
		return streamResource;
	}

	private Resource getFooterResource(FileByteData footerData) {
		// The same fallback rule as the logo: null footer data selects the bundled dock image.
		if(footerData == null) {
			return new ThemeResource("img/marina_master_dock.png");
		} else {
			return getStreamResourceFromFileData(footerData);
		}
	}

	@Override
	public void showNotification(String notification) {
		// Shown directly as a Vaadin tray notification, while warnings and errors go through the
		// mobile window manager with the event bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setTitle(String title) {
		this.setCaption(title);
	}

	@Override
	public void setPasswordPolicy(List<String> policyList) {}

	@Override
	public void refreshLabels() {
		// Re-reads translations after a locale change; calling this before init throws
		// NullPointerException, because the form and button are still null.
		newPassDataForm.getField("newPass").setCaption(getProxy().getTranslation("NEW_PASSWORD"));
		newPassDataForm.getField("repeatedNewPass").setCaption(getProxy().getTranslation("REPEATED_PASSWORD"));
		confirmButton.setCaption(getProxy().getTranslation("CONFIRM_V"));
	}

	@Override
	public void redirectToUrl(String url) {
		UI.getCurrent().getPage().setLocation(url);
	}

	@Override
	public void setSessionLocale(Locale locale) {
		// This only changes the Vaadin session locale; the proxy locale used by getTranslation is
		// set separately through setViewProxyLocale.
		UI.getCurrent().getSession().setLocale(locale);
	}

	@Override
	public void setViewProxyLocale(Locale locale) {
		getProxy().setLocale(locale);
	}

	@Override
	public String getValueFromCookie(String cookieName) {
		return cookieManager.getValueFromCookie(cookieName);
	}

	@Override
	public void setValueToCookie(String cookieName, String value) {
		cookieManager.setValueToCookie(cookieName, value);
	}

	@Override
	public void showLanguageSelectView(String[] shownLanguages) {
		// A new popover is built on each call with the proxy's current locale, so it reflects the
		// latest language choice.
		LanguageSelectComponent languageSelectPopover = new LanguageSelectComponent(getPresenterEventBus(), getProxy().getLocale(), shownLanguages);
		languageSelectPopover.showRelativeTo(languageSelectButton);
	}
}
