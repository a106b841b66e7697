/*
 * Lazy Teclist table view whose setup is done entirely by its lazy base class from the given bus
 * and proxy.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Teclist;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CurrencyListTableViewImpl extends LazyViewImpl<Teclist> implements CurrencyListTableView{
	
	/**
	 * The manager window passes the table's own private bus here.
	 */
	public CurrencyListTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}

}
