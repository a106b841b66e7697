/*
 * Lazy VStoritve table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceTableView extends LazyView<VStoritve> {

	void addTableCellStyleGenerator();
}
