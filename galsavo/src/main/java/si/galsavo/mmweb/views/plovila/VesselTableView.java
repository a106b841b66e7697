/*
 * Lazy-table view contract typed to the vessel view entity.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselTableView extends LazyView<VPlovila>{

}
