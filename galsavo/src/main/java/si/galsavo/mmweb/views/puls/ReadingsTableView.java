/*
 * Table view contract for VPlsReading rows that adds nothing to the generic lazy view.
 */
package si.galsavo.mmweb.views.puls;

import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReadingsTableView extends LazyView<VPlsReading> {
	
}
