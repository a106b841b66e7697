/*
 * Order table view type; it adds nothing to the generic lazy view for VPlovilaOrder rows.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselOrderTableView extends LazyView<VPlovilaOrder>{
	
}
