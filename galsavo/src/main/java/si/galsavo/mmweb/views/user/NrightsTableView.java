/*
 * Types the lazy table view contract to Nrights rows and adds nothing of its own.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.views.search.LazyView;

public interface NrightsTableView extends LazyView<Nrights> {

}
