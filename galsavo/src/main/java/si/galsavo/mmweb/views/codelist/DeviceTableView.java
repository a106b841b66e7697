/*
 * Lazy table view contract for Device rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Device;
import si.galsavo.mmweb.views.search.LazyView;

public interface DeviceTableView extends LazyView<Device> {
	
}
