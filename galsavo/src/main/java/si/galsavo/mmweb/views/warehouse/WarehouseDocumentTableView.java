/*
 * Lazy VSDokument table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseDocumentTableView extends LazyView<VSDokument> {

	void addTableCellStyleGenerator();

}
