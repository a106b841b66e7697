/*
 * Operations a presenter uses to render a template page and to act on the browser.
 */
package si.galsavo.mmweb.views.webpage;

import si.galsavo.mmweb.views.base.BaseView;

public interface WebPageView extends BaseView {
	void init(String headContent, String bodyClassAttribute, String bodyContent, String css);
	void redirectToUrl(String url);
	void showPageContent(String content);
	void setValueToCookie(String cookieName, String value);
	void hideLoadingIndicator();
}
