/*
 * Holds a mobile events table with no code of its own: all behaviour is inherited from
 * LazyViewImplMobile typed to ScEvent. EventsViewImplMobile creates it on a private event bus.
 */
package si.galsavo.mmwebmobile.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.stc.evt.EventsTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class EventsTableViewImplMobile extends LazyViewImplMobile<ScEvent> implements EventsTableView {

	public EventsTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
