/*
 * Lazy table view contract for questionnaire answer master rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuestionnaireAnswerMasterTableView extends LazyView<VQuestionnaireAnswerMaster> {

}
