/*
 * A lazy table view for article tax rates that takes all of its table behaviour from LazyViewImpl.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class TaxRateMaterialTableViewImpl extends LazyViewImpl<SArtikliDavek> implements TaxRateMaterialTableView {

	public TaxRateMaterialTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
	
}
