/*
 * A lazily loaded table view of VSDokument records, built on LazyViewImpl with the presenter's
 * event bus and proxy; its only addition is per-cell styling for warehouse documents.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WarehouseDocumentCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseDocumentTableViewImpl extends LazyViewImpl<VSDokument> implements WarehouseDocumentTableView {

	public WarehouseDocumentTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator() {
		// The style generator goes on the inner CustomTable that the lazy table wraps, so rows
		// fetched lazily are styled as they render.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WarehouseDocumentCellStyleGenerator());
	}

}
