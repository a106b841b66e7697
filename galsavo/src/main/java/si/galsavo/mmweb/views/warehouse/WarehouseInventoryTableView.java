/*
 * Binds the inventory table view to VSInventura rows without adding anything to LazyView.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseInventoryTableView extends LazyView<VSInventura> {

}
