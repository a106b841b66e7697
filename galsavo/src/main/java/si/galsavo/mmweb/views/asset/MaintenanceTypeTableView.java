/*
 * A lazy table view of maintenance types that also lets the presenter install a per-cell style
 * generator.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.views.search.LazyView;

public interface MaintenanceTypeTableView extends LazyView<MaintenanceType> {

	void addCellStyleGenerator();

}
