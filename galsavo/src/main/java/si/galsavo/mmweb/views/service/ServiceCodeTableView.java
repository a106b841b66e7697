/*
 * Lazy service-code table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceCodeTableView extends LazyView<VMNnstomar> {

	void addCellStyleGenerator();
}
