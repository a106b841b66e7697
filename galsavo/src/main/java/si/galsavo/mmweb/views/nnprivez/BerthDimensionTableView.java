/*
 * Marker type for the berth dimension table view; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthDimensionTableView extends LazyView<BerthDimension> {

}
