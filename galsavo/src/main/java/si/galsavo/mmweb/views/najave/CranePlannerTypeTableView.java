/*
 * Table view contract for crane planner types: the shared lazy table, plus one hook that installs
 * cell styling.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.views.search.LazyView;

public interface CranePlannerTypeTableView extends LazyView<VrstaNajave> {

	void addCellStyleGenerator();

}
