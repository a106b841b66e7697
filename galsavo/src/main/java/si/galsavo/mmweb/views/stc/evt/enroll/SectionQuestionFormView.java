/*
 * View contract that the section question presenter drives: binding the question with its lookup
 * lists, closing, messages, the yes/no delete dialog, and pushing a recalculated number into the
 * num field.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mmweb.views.base.BaseView;

public interface SectionQuestionFormView extends BaseView {

	void init(ScAppFormQuestion question, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);

	void setNum(Integer num);
}
