/*
 * Table view contract for VSLokacije rows; adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseTableView extends LazyView<VSLokacije> {

}
