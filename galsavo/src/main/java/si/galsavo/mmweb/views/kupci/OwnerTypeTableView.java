/*
 * Lazy VNnvrskup table view that can also install its cell style generator.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerTypeTableView extends LazyView<VNnvrskup> {

	void addCellStyleGenerator();
	
}
