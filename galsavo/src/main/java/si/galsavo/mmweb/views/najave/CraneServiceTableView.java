/*
 * Lazy table view for VNajaveService rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mmweb.views.search.LazyView;

public interface CraneServiceTableView extends LazyView<VNajaveService> {

}
