/*
 * Lets the search presenter build its window. init must come before addQuestionTable, whose
 * returned table presenter runs the searches; the other two methods react to the buttons.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionSearchView extends BaseView {

	public void init(Question questionFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	public QuestionTablePresenter addQuestionTable(ProxyData proxyData, Question questionFilterData);

	public void clearAllFormFields();

	public void showResultsOnSearch();
	
}
