/*
 * What the question list presenter needs from its window: build the filter fields and the table,
 * read the current filter values, and open the question form.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionsView extends BaseView {

	QuestionsTablePresenter addQuestionsTable(ProxyData proxyData,
			ScQuestion filter);

	void showQuestionInsertFormView(ScQuestion question);

	void initView(Map<String, ListDataSource<?>> dataSourceMap);

	ScQuestionType getScQuestionType();

	String getNameFilter();

}
