/*
 * Declares what a login screen view exposes to its controller. It covers building the form from
 * login data and the offered locale IDs, updating translated captions and showing warnings. It
 * also covers setting the session locale and the date and time formats, reading and writing
 * cookies, moving focus between the user and password fields, and sending the browser elsewhere.
 * The remaining methods carry company details, mobile request data and secondary views.
 */
package si.galsavo.mmweb.views.main;

import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.data.LoginData;

public interface FirstView extends BaseView {

	void init(LoginData loginData, String[] shownBaseLocaleIDs, FileByteData bgImageData, FileByteData hpImageData);

	void clearPasswordField();

	void refreshLabels();

	void showWarning(String message);

	void setSessionLocale(Locale locale);

	void setViewProxyLocale(Locale locale);

	void setViewProxyDateFormat(String dateFormat);

	void setViewProxyTimeFormat(String timeFormat);

	String getValueFromCookie(String cookieName);

	void setValueToCookie(String cookieName, String value);

	void deleteCookie(String langCookieName);

	void requestFocusOnUserField();

	void requestFocusOnPasswordField();

	void closeSession();

	void redirectToBaseURL();

	void redirectToUrl(String url);

	void addCompanyName(String company);
	
	void addCompanyAddress(String address);

	void addCompanyTown(String town);

	void sendMobileRequestData(String requestData);

	void showInfoView(ProxyData proxy);

	void showLanguageSelectView(String[] shownBaseLocaleIDs);

	void showMarinaCodeVerifierView();

}
