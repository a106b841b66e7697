/*
 * Extends the lazy table view with a confirm button and a way to enable or disable it.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerContactPersonTableWithOperationsView extends LazyView<VKontOsbLastnik> {

	public void addConfirmSelectionButton();
	public void setConfirmSelectionButtonEnabled(boolean enabled);

}
