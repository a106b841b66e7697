/*
 * Lists what the search presenter needs from its window: binding the filter bean with its choice
 * lists, attaching the results table, clearing filters, closing, and controlling the location
 * field.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireSearchView extends BaseView {

	void init(Questionnaire questionnaireFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Returns the table's presenter so the caller can run searches on it.
	 */
	QuestionnaireTablePresenter addQuestionnaireTable(Class<?> callerClass, ProxyData proxy, Questionnaire questionnaireFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void closeView();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
	
}
