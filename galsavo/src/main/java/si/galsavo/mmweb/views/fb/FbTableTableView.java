/*
 * Adds a cell-style hook to the lazily loaded view for tables.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbTableTableView extends LazyView<VFbTable> {

	void addCellStyleGenerator();

}
