/*
 * Operations the answer choice presenter needs from its window: setup from the entity and field
 * data sources, messages, closing, marking the answer as required, and toggling the delete button.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionAnswerChoiceFormView extends BaseView {

	void init(QuestionAnswerChoice questionAnswerChoice, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setAnswerFieldInputRequired();

	void setDeleteButtonEnabled(boolean isEnabled);

	void setDeleteButtonVisible(boolean isVisible);

}
