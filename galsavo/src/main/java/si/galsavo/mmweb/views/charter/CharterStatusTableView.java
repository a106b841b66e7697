/*
 * Lazy table view of charter statuses that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.charter;

import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.views.search.LazyView;

public interface CharterStatusTableView extends LazyView<CharterStatus> {
	
	void addCellStyleGenerator();
}
