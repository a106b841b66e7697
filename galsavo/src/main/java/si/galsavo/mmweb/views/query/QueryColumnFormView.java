/*
 * Contract the column form presenter uses to fill the dialog, report messages, close it and mark
 * name, type and position required.
 */
package si.galsavo.mmweb.views.query;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mmweb.views.base.BaseView;

public interface QueryColumnFormView extends BaseView {

	public void init(QueryColumn queryColumn, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String message);

	public void showError(String message);

	public void showNotification(String message);

	public void closeView();

	public void setNameFieldInputRequired();

	public void setTypeFieldInputRequired();

	public void setPositionFieldInputRequired();
}
