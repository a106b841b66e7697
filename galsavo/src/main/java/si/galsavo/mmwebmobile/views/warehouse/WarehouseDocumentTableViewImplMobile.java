/*
 * Shows a mobile lazy-loading table of warehouse documents, reusing the shared lazy view and
 * adding only the cell styling for these documents.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WarehouseDocumentCellStyleGenerator;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WarehouseDocumentTableViewImplMobile extends LazyViewImplMobile<VSDokument> implements WarehouseDocumentTableView {
	
	public WarehouseDocumentTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator() {
		// Sets the inner table's cell style generator, so every cell's style comes from
		// WarehouseDocumentCellStyleGenerator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WarehouseDocumentCellStyleGenerator());
	}
}
