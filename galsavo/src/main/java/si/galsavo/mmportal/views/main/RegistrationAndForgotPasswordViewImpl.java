/*
 * Vaadin vertical layout for the new-password page: a language selector, a title, and a panel with
 * two password fields, a confirm button and an HTML policy list side by side. The fields come from
 * a FieldCreator over a BeanFieldGroup bound to the presenter's NewPassData. init must run before
 * any other call, because it creates the labels, panel, form and button that setTitle,
 * setPasswordPolicy and refreshLabels change.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.LanguageSelectComponent;
import si.galsavo.webcommon.data.NewPassData;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.CookieManager;

public class RegistrationAndForgotPasswordViewImpl extends BaseViewVerticalLayoutImpl implements RegistrationAndForgotPasswordView {

	private BeanFieldGroup<NewPassData> newPassDataForm;
	private FieldCreator<NewPassData> newPassDataFieldCreator;
	/**
	 * Created with the view; backs both cookie read and cookie write.
	 */
	private CookieManager cookieManager = new CookieManager();
	private Panel contentPanel;
	private Label titleLabel;
	private Label passwordPolicyLabel;
	private ConfirmButton confirmButton;
	
	public RegistrationAndForgotPasswordViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		//Not used
	}
	
	@Override
	public void init(FileByteData logoData, FileByteData footerData, String[] shownBaseLocaleIDs, NewPassData newPassData) {
		// The form and field creator must exist before initLayout, because initNewPassForm asks
		// the field creator for the password fields.
		initFormsAndFieldCreators(newPassData);
		initLayout(shownBaseLocaleIDs);
	}
	
	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(NewPassData newPassData) {
		// Binds the presenter's bean, so the presenter and this form share one NewPassData object.
		newPassDataForm = getProxy().getWebUtilityManager().createFormForBean(NewPassData.class, newPassData);
		newPassDataFieldCreator = new FieldCreator<>(NewPassData.class, newPassDataForm, null, getPresenterEventBus(),
				newPassData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(String[] shownBaseLocaleIDs) {
		addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(20));

		LanguageSelectComponent languageSelectComponent = new LanguageSelectComponent(getPresenterEventBus(),
				shownBaseLocaleIDs);
		addComponent(languageSelectComponent);
		setComponentAlignment(languageSelectComponent, Alignment.MIDDLE_CENTER);
		
		// Shows the "WELCOME" text only until the presenter calls setTitle right after init.
		titleLabel = new Label(getProxy().getTranslation("WELCOME"));
		titleLabel.setSizeUndefined();
		addComponent(titleLabel);
		getProxy().getStyleGenerator().addStyle(titleLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		setComponentAlignment(titleLabel, Alignment.MIDDLE_CENTER);
		addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(15));

		initNewPassLayout();
	}
	
	private void initNewPassLayout() {
		contentPanel = new Panel();
		contentPanel.setSizeUndefined();
		contentPanel.setCaption(getProxy().getTranslation("PLEASE_SELECT_YOUR_NEW_PASSWORD")); 
		getProxy().getStyleGenerator().addStyle(contentPanel, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		// Layouts:
		HorizontalLayout contentHL = new HorizontalLayout();
		contentHL.setMargin(true);
		contentHL.setSpacing(true);
		VerticalLayout newPassVL = new VerticalLayout();
		initNewPassForm(newPassVL);
		VerticalLayout passPolicyVL = new VerticalLayout();
		// HTML content mode lets the markup from createHTMLForBulletedList render as a list rather
		// than as raw text.
		passwordPolicyLabel = new Label("", ContentMode.HTML);
		passPolicyVL.addComponent(passwordPolicyLabel);
		contentHL.addComponents(newPassVL, passPolicyVL);
		contentPanel.setContent(contentHL);
		addComponent(contentPanel);
		setComponentAlignment(contentPanel, Alignment.MIDDLE_CENTER);
	}
	
	private void initNewPassForm(VerticalLayout verticalLayout) {
		// One column and three rows; addComponents fills them in order: new password, repeated
		// password, button.
		GridLayout gridLayout = new GridLayout(1, 3);
		gridLayout.setSpacing(true);
		
		// The property IDs must match NewPassData's properties and are the same IDs refreshLabels
		// uses to find the fields; the cast requires the creator to return a PasswordField for
		// them.
		PasswordField newPasswordPF = (PasswordField) newPassDataFieldCreator.createComponentByPropertyID("newPass", true);
		// Puts the cursor in the first field so the user can type at once.
		newPasswordPF.focus();
		newPasswordPF.setWidth(150f, Sizeable.Unit.POINTS);
		PasswordField repeatedPasswordPF = (PasswordField) newPassDataFieldCreator.createComponentByPropertyID("repeatedNewPass", true);
		repeatedPasswordPF.setWidth(150f, Sizeable.Unit.POINTS);
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale());
		// Pressing Enter also triggers the confirm button, so the form can be submitted from the
		// keyboard.
		confirmButton.addEnterShortcutListener();
		
		gridLayout.addComponents(newPasswordPF, repeatedPasswordPF, confirmButton);
		gridLayout.setComponentAlignment(confirmButton, Alignment.MIDDLE_RIGHT);
		
		verticalLayout.addComponent(gridLayout);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String warning) {
		// Warning and error dialogs both go through the window manager, which is given the
		// presenter event bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void setTitle(String title) {
		titleLabel.setValue(title);
	}
	
	@Override
	public void setPasswordPolicy(List<String> policyList) {
		// The policy lines are turned into one HTML bulleted list and replace the label's previous
		// value.
		passwordPolicyLabel.setValue(getProxy().getWebUtilityManager().createHTMLForBulletedList(policyList));
	}
	
	@Override
	public void refreshLabels() {
		// Captions are re-read from the view proxy, so this must follow setViewProxyLocale; title
		// and policy are refreshed by separate presenter calls.
		contentPanel.setCaption(getProxy().getTranslation("PLEASE_SELECT_YOUR_NEW_PASSWORD"));
		newPassDataForm.getField("newPass").setCaption(getProxy().getTranslation("NEW_PASSWORD"));
		newPassDataForm.getField("repeatedNewPass").setCaption(getProxy().getTranslation("REPEATED_PASSWORD"));
		confirmButton.setCaption(getProxy().getTranslation("CONFIRM_V"));
	}
	
	@Override
	public void redirectToUrl(String url) {
		// Sends the browser to the given URL, leaving this page.
		UI.getCurrent().getPage().setLocation(url);		
	}
	
	@Override
	public void setSessionLocale(Locale locale) {
		// Sets the locale on the whole Vaadin session, not only on this view.
		UI.getCurrent().getSession().setLocale(locale);		
	}
	
	@Override
	public void setViewProxyLocale(Locale locale) {
		// This view proxy holds its own locale apart from the presenter's proxy, which is why the
		// presenter sets both.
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
	public void showLanguageSelectView(String[] shownBaseLocaleIDs) {
	}

}
