/*
 * Operations the table column sort presenter calls on its window: binding the form bean and the
 * table-name options, reloading the column and sort tables, and showing messages.
 */
package si.galsavo.mmweb.views.utils;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TableColumnSort;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TableColumnSortView extends BaseView {

	public void init(TableColumnSort tableColumnSort, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void closeView();
	
	public void showNotification(String notification);
	
	public void showError(String error);

	public void updateAvailableColumnsTable(List<ColumnData> columnDataList);

	public void updateTableColumnSortTable(List<TableColumnSort> tableColumnSortList);

}
