/*
 * Contract the sign-up presenter uses to drive its window: binding the bean and option lists,
 * marking required fields, showing messages, the error label and focus, and closing.
 */
package si.galsavo.mmportal.views.main;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface SignUpFormView extends BaseView {

	/**
	 * Must run before the field-id and label methods, which use what it builds.
	 */
	void init(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warningInsertPositions);

	void showError(String showErrorOnSaveMessage);
	
	void showNotification(String message);
	
	void showInfo(String message);
	
	void closeView();
	
	void setFieldInputRequiredById(String fieldId); 

	void setFocusOnPasswordField();

	void setInputErrorsLabelValue(String allErrorsInStringByLines);

	void setInputErrorsLabelVisible(boolean visible);

}
