/*
 * Lazy table view for VTecaj rows. The manager view creates it with a local event bus and places
 * its table component into the window layout.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CurrencyRateTableViewImpl extends LazyViewImpl<VTecaj> implements CurrencyRateTableView {

	public CurrencyRateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
