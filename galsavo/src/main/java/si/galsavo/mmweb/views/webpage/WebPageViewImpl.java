/*
 * Hosts the page inside a JavaScript component, adds template CSS to the current page and forwards
 * redirect, content replacement and cookie requests to the current page or the proxy managers.
 */
package si.galsavo.mmweb.views.webpage;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.webpage.WebPageComponentJS;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class WebPageViewImpl extends BaseViewVerticalLayoutImpl implements WebPageView {

	private WebPageComponentJS webPageComponent;

	public WebPageViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, false);
		// The component is built and added in the constructor, so init can be called on it right
		// away.
		webPageComponent = new WebPageComponentJS(getPresenterEventBus());
		getLayout().addComponent(webPageComponent);
		// A WindowFocusedEvent goes to the presenter's bus with a delay of 200, which the
		// presenter subscribes to.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), new WindowFocusedEvent(), 200);
	}
	
	@Override
	public void init(String headContent, String bodyClassAttribute, String bodyContent, String css) {
		webPageComponent.initWebPage(headContent, bodyClassAttribute, bodyContent);
		if(StringUtils.isNotBlank(css)) {
			// Blank CSS is skipped; otherwise it is added to the current page's styles.
			Page.getCurrent().getStyles().add(css);
		}
	}

	@Override
	public void redirectToUrl(String url) {
		// Sends the browser to the given location.
		Page.getCurrent().setLocation(url);
	}
	
	@Override
	public void showPageContent(String content) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}
	
	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}
	
	@Override
	public void hideLoadingIndicator() {
		webPageComponent.hideLoadingIndicator();
	}
}
