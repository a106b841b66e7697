/*
 * Shows given HTML in a window. The constructor sets the caption and passes the markup to the
 * view's init; there are no event handlers.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class HtmlShowerPresenter extends BasePresenter {
	public HtmlShowerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, HtmlShowerView view, String caption, String html) {
		super(globalEventBus, presenterEventBus, proxy, view);
		view.setViewCaption(caption);
		view.init(html);
	}
}
