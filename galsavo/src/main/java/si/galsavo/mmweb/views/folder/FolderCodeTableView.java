/*
 * Marker type for the lazy VNmape table view used by FolderCodeTablePresenter; it adds no members.
 */
package si.galsavo.mmweb.views.folder;

import si.galsavo.mm.entities.VNmape;
import si.galsavo.mmweb.views.search.LazyView;

public interface FolderCodeTableView extends LazyView<VNmape> {

}
