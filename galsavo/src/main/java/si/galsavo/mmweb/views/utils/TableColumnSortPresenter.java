/*
 * Lets the user pick an entity table, lists its columns, and keeps that table's stored column sort
 * entries in step with clicks. A chosen table name resolves to an entity class, from which the
 * real table name and the column list are read. Selecting a column inserts a sort entry, the
 * delete column removes one, and a toggle flips its direction. Each change goes through the table
 * column sort service, after which the view is refreshed or notified.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.TableColumnSort;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.ToggleEvent;

public class TableColumnSortPresenter extends BasePresenter {

	public static final String DELETE_TABLE_COLUMN_SORT_ID = "DELETE_TABLE_COLUMN_SORT_ID";
	public static final String ASC_DESC_TABLE_COLUMN_SORT_ID = "ASC_DESC_TABLE_COLUMN_SORT_ID";

	private TableColumnSortView view;
	/**
	 * Form bean shared with the view through init; the presenter only reads its table name, so the
	 * view's form is what fills it.
	 */
	private TableColumnSort tableColumnSort;
	/**
	 * Upper-cased table name of the selected entity. Every service lookup, insert and list call
	 * uses it, so a table selection must set it before columns can be added.
	 */
	private String realTableName;

	public TableColumnSortPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			TableColumnSortView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.tableColumnSort = new TableColumnSort();
		
		view.setViewCaption(getProxy().getTranslation("TABLE_COLUMNS_SORT"));
		view.init(tableColumnSort, getDataSourceMap());
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The table picker's options come from the service, keyed by the form property name
		// tableName that handleEvent listens for.
		ListDataSource<NameValueData> tableNamesSource = new ListDataSource<>(getEjbProxy().getTableColumnSort().getAllTableNamesAvailable(),
				NameValueData.class);
		dataSourceMap.put("tableName", tableNamesSource);
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "tableName")) {
			doActionOnTableNameSelect();
		}
	}

	private void doActionOnTableNameSelect() {
		if (tableColumnSort.getTableName() != null) {
			try {
				// A table name such as Foo becomes the class si.galsavo.mm.entities.Foo; a name
				// with no matching entity class ends in the error message below.
				Class<?> entityClass = Class.forName(new StringBuilder("si.galsavo.mm.entities.").append(StringUtils.emptyIfNull
						(tableColumnSort.getTableName())).toString());
				realTableName = StringUtils.toUpperCase(getProxy().getLocale(), CommonUtils.getTableNameFromEntity(entityClass));
				List<ColumnData> columnDataList = CommonUtils.getColumnDataForClass(entityClass);
				
				view.updateAvailableColumnsTable(columnDataList);
				updateTableColumnSortTable();
			} catch (ClassNotFoundException e) {
				view.showError(e.getMessage());
			}
		} else {
			// Clearing the selection empties both tables but leaves the last realTableName in
			// place.
			view.updateAvailableColumnsTable(new ArrayList<ColumnData>());
			view.updateTableColumnSortTable(new ArrayList<TableColumnSort>());
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ColumnData.class)) {
			doActionOnSelectedColumnData((ColumnData) event.getSelectedBean());			
		}
	}

	private void doActionOnSelectedColumnData(ColumnData columnData) {
		// A sort entry is inserted only when none exists yet for this table and column, so picking
		// the same column twice changes nothing and shows no notice. New entries start ascending,
		// with descending set to N.
		if(getEjbProxy().getTableColumnSort().countTableColumnSortByTableNameAndColumnName(realTableName, columnData.getId()) <= 0) {
			TableColumnSort tableColumnSortToInsert = new TableColumnSort();
			tableColumnSortToInsert.setTableName(realTableName);
			tableColumnSortToInsert.setColumnName(columnData.getId());
			tableColumnSortToInsert.setDescending("N");
			getEjbProxy().getTableColumnSort().insertTableColumnSort(getMarinaProxy(), tableColumnSortToInsert);
			
			updateTableColumnSortTable();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));	
		}
	}
	
	private void updateTableColumnSortTable() {
		List<TableColumnSort> tableColumnSortList = getEjbProxy().getTableColumnSort().getAllTableColumnSortsByTableName(realTableName);
		view.updateTableColumnSortTable(tableColumnSortList);
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(TableColumnSort.class)) {
			TableColumnSort tableColumnSort = (TableColumnSort)event.getBean();
			getEjbProxy().getTableColumnSort().deleteTableColumnSort(getMarinaProxy(), tableColumnSort.getId());
			updateTableColumnSortTable();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		}
	}

	@Subscribe
	public void handleEvent(ToggleEvent toggleEvent) {
		// The toggle id is the sort entry id written by the asc/desc column generator, parsed back
		// to a long; the sort table is not reloaded after this change.
		getEjbProxy().getTableColumnSort().setTableColumnSortOrder(getMarinaProxy(), StringUtils.getLongFromStr(toggleEvent.getId()), toggleEvent.isToggle());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
}
