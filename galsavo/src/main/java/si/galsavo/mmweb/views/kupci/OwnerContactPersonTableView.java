/*
 * Extends the lazy table view with a hook for installing a cell style generator.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerContactPersonTableView extends LazyView<VKontOsbLastnik> {

	public void addCellStyleGenerator();
}
