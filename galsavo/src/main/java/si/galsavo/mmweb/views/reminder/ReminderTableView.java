/*
 * Ties the generic lazy table view to VOpomini rows.
 */
package si.galsavo.mmweb.views.reminder;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReminderTableView extends LazyView<VOpomini> {

}
