/*
 * Type for the lazy choice table view; it adds no members to LazyView.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuestionAnswerChoiceTableView extends LazyView<QuestionAnswerChoice> {

}
