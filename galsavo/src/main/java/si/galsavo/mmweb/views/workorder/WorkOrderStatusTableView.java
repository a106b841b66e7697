/*
 * Adds to the lazy table view a hook that installs the status cell styling.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkOrderStatusTableView extends LazyView<Nnstatdn> {
	
	void addCellStyleGenerator();
	
}
