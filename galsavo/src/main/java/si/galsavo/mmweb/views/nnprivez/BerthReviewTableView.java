/*
 * Typed lazy table view for berth-review rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthReviewTableView extends LazyView<VPreglediPrivez> {
	
}
