/*
 * Registration table view, a lazy view typed to VPrijave rows.
 */
package si.galsavo.mmweb.views.guests;

import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.views.search.LazyView;

public interface RegistrationTableView extends LazyView<VPrijave> {
	
}
