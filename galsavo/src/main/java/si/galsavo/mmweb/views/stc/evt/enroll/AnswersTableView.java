/*
 * Lazy table view type for question answers; it adds no methods.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.views.search.LazyView;

public interface AnswersTableView extends LazyView<ScQuestionAnswer> {

}
