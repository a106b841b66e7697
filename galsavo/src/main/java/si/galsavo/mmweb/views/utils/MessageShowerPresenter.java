/*
 * Sets the view caption to the translated message title and passes the given message to the view's
 * init. It keeps no state and handles no events.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class MessageShowerPresenter extends BasePresenter {
	
	public MessageShowerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MessageShowerView view, String message) {
		super(globalEventBus, presenterEventBus, proxy, view);
		view.setViewCaption(getProxy().getTranslation("MESSAGE_NS"));
		view.init(message);
	}

}
