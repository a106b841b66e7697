/*
 * Declares what a question edit form must offer its presenter: setup from a Question and named
 * list data sources, user messages, closing, and switches for the required, enabled and visible
 * state of single fields and buttons. Two answer slots, the actual answer and the expected answer,
 * can each be removed, added as one of four input kinds, checked for presence and read back. The
 * form can also open managers for a question's answer choices and its files.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.Question.QuestionType;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public interface QuestionFormView extends BaseView {

	/**
	 * The map keys name list data sources that combo boxes draw their options from; the same kind
	 * of map is passed again when an answer combo box is added.
	 */
	void init(Question question, Map<String, ListDataSource<?>> containerDataSourceMap);
	
	void showWarning(String warningMessage);
	void showError(String errorMessage);
	void showNotification(String notificationMessage);
	
	void closeView();

	void setTypeFieldInputRequired();
	void setNameFieldInputRequired();
	void setQuestionFieldInputRequired();
	
	void setTypeFieldEnabled(boolean isEnabled);
	
	void setSourceTableNameFieldVisible(boolean visible);
	void setConversionTypeFieldVisible(boolean visible);
	void setButtonActionTypeFieldVisible(boolean visible);
	void setFileTypeFieldVisible(boolean visible);
	
	void setAnswersButtonVisible(boolean visible);
	void setFilesButtonVisible(boolean visible);
	
	void setSourceTableNameFieldValue(String value);
	void setConversionTypeFieldValue(Long value);
	void setButtonActionTypeFieldValue(Long value);
	void setFileTypeFieldValue(String value);

	void updateColumnNamesData(List<ColumnData> columnDataList);
	
	void removeAnswerField();
	/**
	 * The add methods differ only in input kind; the text field takes any Object value, while the
	 * area and date fields take typed values.
	 */
	void addAnswerTextField(FormPropertyParams formPropertyParams, Object value);
	void addAnswerTextArea(FormPropertyParams formPropertyParams, String value);
	void addAnswerDateField(FormPropertyParams formPropertyParams, LocalDate value);
	<T> void addAnswerComboBox(FormPropertyParams formPropertyParams, 
			Map<String, ListDataSource<?>> containerDataSourceMap, Class<?> targetClass, T value);
	boolean isAnswerFieldPresent();
	/**
	 * The question type is passed in so that the implementation knows what kind of value to return
	 * from whichever field is present.
	 */
	Object getAnswerFieldValue(QuestionType questionType);
	
	void removeAnswerExpectedField();
	void addAnswerExpectedTextField(FormPropertyParams formPropertyParams, Object value);
	void addAnswerExpectedTextArea(FormPropertyParams formPropertyParams, String value);
	void addAnswerExpectedDateField(FormPropertyParams formPropertyParams, LocalDate value);
	<T> void addAnswerExpectedComboBox(FormPropertyParams formPropertyParams, 
			Map<String, ListDataSource<?>> containerDataSourceMap, Class<?> targetClass, T value);
	boolean isAnswerExpectedFieldPresent();
	Object getAnswerExpectedFieldValue(QuestionType questionType);
	
	void showQuestionAnswerChoiceManagerView(QuestionAnswerChoice questionAnswerChoiceFilterData);
	void showDocumentFileManagerView(DocumentFile documentFileFilterData);

}
