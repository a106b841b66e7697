/*
 * Lazy table view for video systems that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mmweb.views.search.LazyView;

public interface VideoSystemTableView extends LazyView<NnvideoSystem> {

	void addCellStyleGenerator();
}
