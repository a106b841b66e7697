/*
 * Marker view type that binds the lazy table contract to inventory traffic rows.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseInventoryTrafficTableView extends LazyView<VSInvPromet> {
	
}
