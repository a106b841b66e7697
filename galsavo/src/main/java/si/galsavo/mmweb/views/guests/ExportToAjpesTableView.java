/*
 * Lazy table view contract for check-in date rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.guests;

import si.galsavo.mm.utils.data.GuestCheckInDateData;
import si.galsavo.mmweb.views.search.LazyView;

public interface ExportToAjpesTableView extends LazyView<GuestCheckInDateData> {
	
}
