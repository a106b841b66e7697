/*
 * Lazy-loading table view for Nnamenpopust rows; all table behaviour comes from LazyViewImpl, and
 * the event bus and proxy are passed straight through.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DiscountPurposeTableViewImpl extends LazyViewImpl<Nnamenpopust> implements DiscountPurposeTableView {
	
	public DiscountPurposeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
