/*
 * Fixes the lazy view's row type to camera rows.
 */
package si.galsavo.mmweb.views.hikvision;

import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mmweb.views.search.LazyView;

public interface NcardCameraTableView extends LazyView<VNcardCamera> {

}
