/*
 * Vaadin shell for online booking that never shows itself: each show method builds a view and
 * presenter, each pair linked by its own new event bus, and makes that view the UI's whole
 * content. Message dialogs go through the window manager on this view's presenter bus. Redirects
 * change the browser page location.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.UI;

import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.webpage.WebPagePresenter;
import si.galsavo.mmweb.views.webpage.WebPageViewImpl;

public class OnlineBookingViewImpl extends BaseViewVerticalLayoutImpl implements OnlineBookingView {

	public OnlineBookingViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, false);
		// Kept hidden because the visible content is whichever view later replaces the UI content.
		setVisible(false);
	}

	@Override
	public void showWarning(String msg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), msg);
	}

	@Override
	public void showInfo(String msg) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), msg);
	}

	@Override
	public void showError(String msg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), msg);
	}

	@Override
	public void redirectToUrl(String url) {
		// Navigates the browser away from the current page to the given URL.
		Page.getCurrent().setLocation(url);
	}

	@Override
	public void showOnlineBookingLayoutView(ProxyData proxyData, WebPageTemplate onlineBookingTemplate) {
		EventBus localEventBus = new EventBus();
		OnlineBookingLayoutViewImpl viewImpl = new OnlineBookingLayoutViewImpl(localEventBus, getProxy());
		// This view's presenter bus becomes the new presenter's global bus; the presenter instance
		// is not kept here.
		new OnlineBookingLayoutPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, onlineBookingTemplate);
		// Replaces the UI's root content, so this shell is no longer displayed.
		UI.getCurrent().setContent(viewImpl);
	}
	
	@Override
	public WebPagePresenter showWebPageView(ProxyData proxyData, WebPageTemplate onlineBookingTemplate) {
		EventBus localEventBus = new EventBus();
		WebPageViewImpl viewImpl = new WebPageViewImpl(localEventBus, getProxy());
		// As with the layout view, the presenter gets this view's bus as its global bus and the
		// local bus for its own view.
		WebPagePresenter presenter = new WebPagePresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, onlineBookingTemplate);
		UI.getCurrent().setContent(viewImpl);
		return presenter;
	}
	
}
