/*
 * Lazy work order table view that adds one hook for installing cell styling.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkOrderTableView extends LazyView<VMDeNa> {

	void addCellStyleGenerator();
}
