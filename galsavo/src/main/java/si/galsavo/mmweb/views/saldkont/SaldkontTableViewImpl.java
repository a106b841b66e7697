/*
 * Lazy table view for VSaldkont rows. It adds one method, which installs a cell style generator
 * built from the proxy data the presenter supplies.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SaldkontTableViewImpl extends LazyViewImpl<VSaldkont> implements InvoiceTableView {

	public SaldkontTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// The proxy data is handed to the generator's constructor. A new generator replaces any
		// earlier one on each call.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData));
	}

}
