/*
 * Lazy-loaded table view contract for camera coverage rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.views.search.LazyView;

public interface CameraCoverageTableView extends LazyView<VCameraCoverage> {

}
