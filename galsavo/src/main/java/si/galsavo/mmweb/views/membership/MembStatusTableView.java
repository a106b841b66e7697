/*
 * Marker interface typing the lazy view to Nnmembstatus; it adds no methods.
 */
package si.galsavo.mmweb.views.membership;

import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.views.search.LazyView;

public interface MembStatusTableView extends LazyView<Nnmembstatus> {

}
