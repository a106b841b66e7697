/*
 * Lazy camera table view that can also install a camera-specific cell style generator.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mmweb.views.search.LazyView;

public interface CameraTableView extends LazyView<Nncamera>{

	void addCellStyleGenerator();

}
