/*
 * View contract for the lazy Nnprivez table. It adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthTableView extends LazyView<Nnprivez> {

}
