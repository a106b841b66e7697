/*
 * Declares a lazily loaded table view of maintenance task rows that can take page CSS and a
 * per-cell style generator.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface MaintenanceTaskTableView extends LazyView<VMaintenanceTask>{
	
	void addCssStyle(String css);
	
	void addCellStyleGenerator(ProxyData proxyData);

}
