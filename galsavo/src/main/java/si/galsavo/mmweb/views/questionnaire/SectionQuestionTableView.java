/*
 * Binds the lazy table view contract to VSectionQuestion rows, adding nothing.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mmweb.views.search.LazyView;

public interface SectionQuestionTableView extends LazyView<VSectionQuestion> {

}
