/*
 * Question table view; adds nothing to the generic lazy view.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuestionsTableView extends LazyView<ScQuestion>{

}
