/*
 * Lazy table view for VSaldkont rows that reuses the generic lazy view and only adds a
 * saldkont-specific cell style generator on the inner custom table.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InvoiceTableViewImpl extends LazyViewImpl<VSaldkont> implements InvoiceTableView {
	
	public InvoiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// Reaches the table through getLazyCustomTable, so the lazy table must already exist; the
		// presenter calls this after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(
				new SaldkontCellStyleGenerator(proxyData));
	}

}
