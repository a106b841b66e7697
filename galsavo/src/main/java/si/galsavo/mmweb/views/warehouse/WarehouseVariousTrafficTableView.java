/*
 * A marker view type for the various-traffic table; everything it needs comes from
 * LazyView<VSRdPromet>.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseVariousTrafficTableView  extends LazyView<VSRdPromet> {

	
}
