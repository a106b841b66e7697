/*
 * Lists what the online booking presenter needs from its view: message dialogs, a browser
 * redirect, and switching to one of two content views.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.webpage.WebPagePresenter;

public interface OnlineBookingView extends BaseView {

	void showInfo(String string);

	void showWarning(String string);
	
	void showError(String string);

	void redirectToUrl(String url);

	void showOnlineBookingLayoutView(ProxyData proxyData, WebPageTemplate onlineBookingTemplate);

	/**
	 * Returns the new presenter so the caller can reach the web page view later, for example to
	 * hide its loading indicator.
	 */
	WebPagePresenter showWebPageView(ProxyData proxyData, WebPageTemplate onlineBookingTemplate);

}
