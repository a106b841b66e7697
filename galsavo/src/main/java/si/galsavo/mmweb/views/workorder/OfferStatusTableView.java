/*
 * Lazy offer-status table view with one extra step, which installs its cell style generator.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.views.search.LazyView;

public interface OfferStatusTableView extends LazyView<Nnstatpon> {

	void addCellStyleGenerator();

}
