/*
 * Lazy Tipservis table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkTypeTableView extends LazyView<Tipservis> {

	void addCellStyleGenerator();
	
}
