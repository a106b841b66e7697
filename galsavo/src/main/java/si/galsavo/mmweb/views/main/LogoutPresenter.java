/*
 * Sets the logout view's caption from the LOGOUT_NS translation for the proxy locale, then
 * initializes the view with the proxy's isMarinaMaster flag.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.messages.Translations;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class LogoutPresenter extends BasePresenter {

	public LogoutPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, LogoutView view) {
		super(globalEventBus, eventBus, proxy, view);
		view.setViewCaption(Translations.get(getProxy().getLocale(), "LOGOUT_NS"));

		view.init(getProxy().isMarinaMaster());
	}

}
