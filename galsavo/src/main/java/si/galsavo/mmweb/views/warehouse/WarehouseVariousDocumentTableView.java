/*
 * Lazy table view for VSRazniDok rows that can also install cell styling.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseVariousDocumentTableView extends LazyView<VSRazniDok> {

	void addTableCellStyleGenerator();
}
