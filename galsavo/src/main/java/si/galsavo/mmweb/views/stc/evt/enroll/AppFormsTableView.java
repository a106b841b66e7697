/*
 * Marker type for the forms list table view; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mmweb.views.search.LazyView;

public interface AppFormsTableView extends LazyView<ScAppForm> {

}
