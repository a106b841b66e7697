/*
 * Lazy table view for action records with a cell styling hook.
 */
package si.galsavo.mmweb.views.act;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.views.search.LazyView;

public interface ActTableView extends LazyView<VAct> {
	void addCellStyleGenerator();
}
