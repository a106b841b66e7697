/*
 * Lazy table view over PrintDevice rows that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.views.search.LazyView;

public interface PrintDeviceTableView extends LazyView<PrintDevice> {

	void addCellStyleGenerator();

}
