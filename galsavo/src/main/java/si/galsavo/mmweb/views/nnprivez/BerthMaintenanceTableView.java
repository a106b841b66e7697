/*
 * Lazy table view for berth maintenance that can also take a cell style generator.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthMaintenanceTableView extends LazyView<BerthMaintenance> {

	public void addCellStyleGenerator();
}
