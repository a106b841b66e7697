/*
 * A lazy Kupci view contract that adds a cell styling hook.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerTableView extends LazyView<Kupci> {
	
	public void addCellStyleGenerator();

}
