/*
 * Lazy table view for maintenance statuses that adds one hook for cell styling.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.views.search.LazyView;

public interface MaintenanceStatusTableView extends LazyView<MaintenanceStatus> {

	void addCellStyleGenerator();

}
