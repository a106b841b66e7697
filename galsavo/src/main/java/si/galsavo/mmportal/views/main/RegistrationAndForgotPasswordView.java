/*
 * Contract the presenter uses to drive the new-password page: setup with the NewPassData bean,
 * messages at notification, warning and error level, text refresh after a language change, locale
 * and cookie access, and redirection.
 */
package si.galsavo.mmportal.views.main;

import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.data.NewPassData;

public interface RegistrationAndForgotPasswordView extends BaseView {

	void init(FileByteData logoData,  FileByteData footerData, String[] shownBaseLocaleIDs, NewPassData newPassData);
	void showNotification(String notification);
	void showWarning(String warning);
	void showError(String error);
	void setTitle(String title);
	void setPasswordPolicy(List<String> policyList);
	void refreshLabels();
	void redirectToUrl(String url);
	void setSessionLocale(Locale locale);
	void setViewProxyLocale(Locale locale);
	String getValueFromCookie(String cookieName);
	void setValueToCookie(String cookieName, String value);
	void showLanguageSelectView(String[] shownBaseLocaleIDs);
	
}
