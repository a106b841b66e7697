/*
 * Vaadin implementation of the document table view, built on the shared lazy table view.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WarehouseVariousDocumentCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseVariousDocumentTableViewImpl extends LazyViewImpl<VSRazniDok> implements WarehouseVariousDocumentTableView {

	public WarehouseVariousDocumentTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addTableCellStyleGenerator() {
		// Replaces the underlying table's cell style generator with the one for various documents.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WarehouseVariousDocumentCellStyleGenerator());
	}
}
