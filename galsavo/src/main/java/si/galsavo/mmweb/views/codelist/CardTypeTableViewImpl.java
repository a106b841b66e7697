/*
 * Implements the card type table view with the generic lazy table from LazyViewImpl, adding no
 * behaviour of its own.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CardTypeTableViewImpl extends LazyViewImpl<NcardType> implements CardTypeTableView {

	public CardTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
