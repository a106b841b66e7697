/*
 * Contract that the field form presenter uses to fill the form, mark fields required, show
 * messages and close the window.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mmweb.views.base.BaseView;

public interface DuplicateCheckFieldFormView extends BaseView {

	void init(DuplicateCheckField duplicateCheckField, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	/**
	 * fieldId is a bean property name of DuplicateCheckField, such as "fieldName".
	 */
	void setFieldInputRequiredById(String fieldId);
	
}
