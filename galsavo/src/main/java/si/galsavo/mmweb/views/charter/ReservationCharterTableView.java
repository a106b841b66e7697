/*
 * Lazy reservation table view contract with one extra hook for cell styling.
 */
package si.galsavo.mmweb.views.charter;

import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReservationCharterTableView extends LazyView<VRezervacije> {

	void addCellStyleGenerator();

}
