/*
 * View contract for this table; adds nothing to LazyView over Null.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.common.utils.Null;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuestionnaireAnswerMasterCustomTableView extends LazyView<Null> {

}
