/*
 * Marker type binding the generic lazy table view to Nntip.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselTypeTableView extends LazyView<Nntip> {

}
