/*
 * Contract the form presenter uses to show the entity, set field rules, show messages and close
 * the form; showQuestion's sender ID comes back in the dialog reply event.
 */
package si.galsavo.mmweb.views.report;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrintTranslationFormView extends BaseView {

	void init(PrintPrevod printPrevod, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String caption);

	void showError(String caption);

	void showNotification(String caption);

	void showQuestion(String senderID, String caption);

	void closeView();

	void setJezikFieldInputRequired();

	void setCrFileFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setDeleteButtonVisible(boolean visible);

	/**
	 * The form presenter uses it to write the joined filters string into the filters field.
	 */
	void setTextFieldValueById(String property, String value);

}
