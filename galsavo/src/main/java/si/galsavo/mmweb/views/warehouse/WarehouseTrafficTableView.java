/*
 * Table view contract for VSPromet rows; adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseTrafficTableView extends LazyView<VSPromet> {

}
