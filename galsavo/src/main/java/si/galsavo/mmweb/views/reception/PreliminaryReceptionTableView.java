/*
 * Lazy VPrespr table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.reception;

import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mmweb.views.search.LazyView;

public interface PreliminaryReceptionTableView extends LazyView<VPrespr> {
	
	void addCellStyleGenerator();
	
}
