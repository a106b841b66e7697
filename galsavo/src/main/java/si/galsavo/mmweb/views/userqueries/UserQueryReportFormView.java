/*
 * Defines the form operations the presenter drives: initialising the form, adding text, date and
 * combo-box fields under string ids, reading values back by those ids, showing messages or result
 * views, and closing. Values are read under exactly the id each field was added with.
 */
package si.galsavo.mmweb.views.userqueries;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public interface UserQueryReportFormView extends BaseView {
	
	void init(SqlScripts report, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void addCustomSqlField();
	
	void addEmptyRow();
	
	/**
	 * The presenter calls this only for the PC version, with 7.
	 */
	void addVerticalSpacing(int spacingPoints);

	/**
	 * The presenter passes inRow true only for fields with a from/to postfix on the PC version.
	 */
	void addTextField(String id, FormPropertyParams propertyParams, Object value, boolean inRow);

	void addDateField(String id, FormPropertyParams propertyParams, Object value, boolean inRow);

	<T> void addComboBox(String id, FormPropertyParams propertyParams, Map<String, ListDataSource<?>> dataSourceMap, Class<?> beanClass,
			T value, boolean nullSelectionAllowed, boolean inRow);

	/**
	 * converted returns the field's model-typed value; otherwise the raw presentation value is
	 * returned.
	 */
	Object getTextFieldValueById(String id, boolean converted);
	
	/**
	 * The presenter calls this with converted true and casts the result to LocalDate or
	 * LocalDateTime to match the field's return type.
	 */
	Object getDateFieldValueById(String id, boolean converted);
	
	Object getComboBoxValueById(String id, boolean converted);
	
	void showContextClickOptionsView();
	
	void showUserQueryResultView(CustomQuerySelect resultList, SqlScripts sqlScripts);

}
