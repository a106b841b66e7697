/*
 * Table view contract that adds one hook for setting the cell style.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbReservationStatusTableView extends LazyView<FbReservationStatus> {
	
	void addCellStyleGenerator();
	
}
