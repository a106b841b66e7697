/*
 * Owner-type table view contract; adds nothing beyond the generic lazy view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerTypesTableView extends LazyView<VKupciVrsta> {
	
}
