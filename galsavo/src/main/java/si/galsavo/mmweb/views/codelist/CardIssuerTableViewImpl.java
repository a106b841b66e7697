/*
 * Lazy table view for NncardIssuer rows that only passes its bus and proxy to LazyViewImpl.
 * CardIssuerManagerViewImpl creates it with a local bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CardIssuerTableViewImpl extends LazyViewImpl<NncardIssuer> implements CardIssuerTableView {

	public CardIssuerTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
