/*
 * Table view contract for owner files, adding one cell-styling hook to the lazy view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerFileTableView extends LazyView<VDatotekeKupcev> {

	public void addCellStyleGenerator();
	
}
