/*
 * Marker view type that binds the lazy table contract to invoice view rows.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSObracun;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseInvoiceTableView extends LazyView<VSObracun> {
	
}
