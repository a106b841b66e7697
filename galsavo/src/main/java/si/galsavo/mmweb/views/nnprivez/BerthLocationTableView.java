/*
 * Table view contract for Nnobjekt rows, taking all behaviour from LazyView.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthLocationTableView extends LazyView<Nnobjekt> {
	
}
