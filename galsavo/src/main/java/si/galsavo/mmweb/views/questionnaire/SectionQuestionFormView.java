/*
 * Lets SectionQuestionFormPresenter drive its window: init takes the bean and data sources keyed
 * by property id, and the other methods show messages, close the window and toggle fields or
 * buttons by property id.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mmweb.views.base.BaseView;

public interface SectionQuestionFormView extends BaseView {

	void init(SectionQuestion sectionQuestion, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setQuestionFieldInputRequired();
	/**
	 * fieldID is a SectionQuestion property id such as portal.
	 */
	void setFieldEnabledById(String fieldID, boolean enabled);
	void setDeleteButtonEnabled(boolean enabled);
	void setDisableEmptySelectionFieldVisible(boolean visible);
	void setDeleteButtonVisible(boolean visible);
	/**
	 * engStrYesNoValue is an English yes/no string such as YesNoKey.NO.engVal().
	 */
	void setCheckboxFieldValueById(String fieldID, String engStrYesNoValue);

}
