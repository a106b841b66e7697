/*
 * Lazy table view contract fixed to VNotes rows.
 */
package si.galsavo.mmweb.views.notes;

import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.views.search.LazyView;

public interface GeneralNotesTableView extends LazyView<VNotes> {

}
