/*
 * Lazy VKupciEmail table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerEmailTableView extends LazyView<VKupciEmail> {

	void addCellStyleGenerator(boolean isMarinaMaster);
	
}
