/*
 * Table view contract for material groups, adding nothing beyond LazyView.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseMaterialGroupTableView extends LazyView<SGrupe> {

}
