/*
 * Mobile lazy table of VSRazniDok rows used by the document manager screen; its one addition to
 * the base lazy view is hooking a cell style generator into the wrapped table.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WarehouseVariousDocumentCellStyleGenerator;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WarehouseVariousDocumentTableViewImplMobile extends LazyViewImplMobile<VSRazniDok> implements WarehouseVariousDocumentTableView {

	public WarehouseVariousDocumentTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator() {
		// The style generator is set on the inner custom table, not on the lazy wrapper.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WarehouseVariousDocumentCellStyleGenerator());
	}

}
