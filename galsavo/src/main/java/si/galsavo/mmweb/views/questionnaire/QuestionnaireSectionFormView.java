/*
 * Lists what the section form presenter needs from its window: binding the entity with choice
 * lists, messages at three levels, closing, marking the section field required, and controlling
 * the delete button.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireSectionFormView extends BaseView {

	void init(QuestionnaireSection questionnaireSection, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();

	void setSectionFieldInputRequired();

	void setDeleteButtonEnabled(boolean enabled);
	void setDeleteButtonVisible(boolean visible);
}
