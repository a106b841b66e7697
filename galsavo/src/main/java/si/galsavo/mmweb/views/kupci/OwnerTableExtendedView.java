/*
 * A lazy VKupci view contract that adds a hook for installing cell styling.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerTableExtendedView extends LazyView<VKupci> {
	
	public void addCellStyleGenerator();
	
}
