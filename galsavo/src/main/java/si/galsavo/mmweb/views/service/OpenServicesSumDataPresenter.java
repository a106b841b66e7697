/*
 * Sets the view's caption and fills the view once, in the constructor, with the open-services sum
 * data fetched for the given idLastnika and idPlovila. No events are handled, so the view does not
 * change after that.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OpenServicesSumDataPresenter extends BasePresenter {

	public OpenServicesSumDataPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OpenServicesSumDataView view,
			Long idLastnika, Long idPlovila) {
		super(globalEventBus, presenterEventBus, proxy, view);
		view.setViewCaption(proxy.getTranslation("OPEN_SERVICES_VALUE"));
		view.init(getProxy().getEjbProxy().getServices().getOpenServicesSumData(getMarinaProxy(), idLastnika, idPlovila));
	}
}
