/*
 * Declares what the form presenter needs from its view: binding the entity with its lookup lists,
 * user messages, closing, marking four fields as required, and replacing the column-name choices
 * after a table change.
 */
package si.galsavo.mmweb.views.formfield;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FormFieldPropertyFormView extends BaseView{
	
	void init(FormFieldProperty formFieldProperty, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	void setApplicationFieldInputRequired();

	void setViewFieldInputRequired();

	void setTableNameFieldInputRequired();

	void setColumnNameFieldInputRequired();

	void updateColumnNamesData(List<ColumnData> columnDataList);

}
