/*
 * Marker type for the questions table view; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mmweb.views.search.LazyView;

public interface AppFormQuestionsTableView extends LazyView<ScAppFormQuestion> {

}
