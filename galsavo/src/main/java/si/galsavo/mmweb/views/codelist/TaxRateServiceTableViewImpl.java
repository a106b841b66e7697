/*
 * Binds the generic lazy table view to MNnstomarDavek rows; the manager window creates it with a
 * private bus and embeds its table component.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class TaxRateServiceTableViewImpl extends LazyViewImpl<MNnstomarDavek> implements TaxRateServiceTableView {

	public TaxRateServiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
	}
}
