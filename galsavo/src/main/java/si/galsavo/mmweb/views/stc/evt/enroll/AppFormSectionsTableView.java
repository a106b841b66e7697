/*
 * Marker type for the sections table view; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mmweb.views.search.LazyView;

public interface AppFormSectionsTableView extends LazyView<ScAppFormSection> {

}
