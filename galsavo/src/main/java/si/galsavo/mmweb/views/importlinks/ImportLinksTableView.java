/*
 * Lazy table view for import links, with a cell-style hook the presenter calls at construction.
 */
package si.galsavo.mmweb.views.importlinks;

import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mmweb.views.search.LazyView;

public interface ImportLinksTableView extends LazyView<VImportLinks> {

	void addCellStyleGenerator();

}
