/*
 * Binds the lazy table view contract to camera rows.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mmweb.views.search.LazyView;

public interface VideoSystemCameraTableView extends LazyView<VVideoSystemCamera> {
	
}
