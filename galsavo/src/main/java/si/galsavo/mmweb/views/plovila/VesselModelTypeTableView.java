/*
 * Marks the view contract for the Nntipp lazy table, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselModelTypeTableView extends LazyView<Nntipp> {

}
