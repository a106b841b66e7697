/*
 * Lazy table view contract typed to VRacuniKupcev; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerAccountTableView extends LazyView<VRacuniKupcev> {
	
}
