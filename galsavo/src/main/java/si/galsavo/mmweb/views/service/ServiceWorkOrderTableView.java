/*
 * Lazy table view of VMDeNa rows that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceWorkOrderTableView extends LazyView<VMDeNa> {
	
	void addTableCellStyleGenerator();
	
}
