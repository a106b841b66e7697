/*
 * Binds the generic lazy table view contract to Nndvigal rows for the lift table presenter.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mmweb.views.search.LazyView;

public interface LiftTableView extends LazyView<Nndvigal>{
	
}
