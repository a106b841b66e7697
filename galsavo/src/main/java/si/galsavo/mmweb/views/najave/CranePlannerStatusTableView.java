/*
 * Contract for the status table view, adding a hook that installs cell styling.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.views.search.LazyView;

public interface CranePlannerStatusTableView extends LazyView<NnajaveStatus> {

	void addCellStyleGenerator();
}
