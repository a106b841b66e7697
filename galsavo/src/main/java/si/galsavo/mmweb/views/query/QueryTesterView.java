/*
 * Operations the query tester presenter drives on its window: setup from a QueryDB and optional
 * field data sources, user messages, closing, and adding or removing the result table's columns
 * and rows by id.
 */
package si.galsavo.mmweb.views.query;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.views.base.BaseView;

public interface QueryTesterView extends BaseView{

	void init(QueryDB query, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void addTableContainerProperty(String propertyId, String name);

	void removeTableContainerProperty(String propertyId);

	void addTableItem(Object[] cells, Object itemId);

	void removeAllTableItems();

}
