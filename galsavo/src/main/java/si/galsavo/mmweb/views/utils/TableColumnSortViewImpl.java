/*
 * A dialog window for choosing the sort columns of a table. It binds a TableColumnSort bean to a
 * form and shows the table name field. Below that it shows a table of available columns and a
 * table of chosen sort entries, which has delete and ascending/descending extra columns. init must
 * run before either update method, because both tables are created inside initLayout. The
 * presenter fills the two tables through the update methods, and it also builds the extra-column
 * generators on the presenter event bus.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TableColumnSort;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class TableColumnSortViewImpl extends BaseViewWindowImpl implements TableColumnSortView {

	/**
	 * Form bound to the bean given to init; the field creator below builds its fields from it.
	 */
	private BeanFieldGroup<TableColumnSort> tableColumnSortForm;
	private FieldCreator<TableColumnSort> tableColumnSortFieldCreator;
	private CustomTable<ColumnData> availableColumnsTable;
	private CustomTable<TableColumnSort> tableColumnSortTable;

	public TableColumnSortViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(TableColumnSort tableColumnSort, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for the tableName component, so the
		// form and field creator must exist first.
		initFormsAndFieldCreators(tableColumnSort, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(TableColumnSort tableColumnSort, Map<String, ListDataSource<?>> dataSourceMap) {
		tableColumnSortForm = getProxy().getWebUtilityManager().createFormForBean(TableColumnSort.class, tableColumnSort);
		tableColumnSortFieldCreator = new FieldCreator<>(TableColumnSort.class, tableColumnSortForm,
				dataSourceMap, getPresenterEventBus(), tableColumnSort, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		Component tableNameField = tableColumnSortFieldCreator.createComponentByPropertyID("tableName", true);

		// The available-columns table shows 15 rows at a time, while the selected-sort table below
		// shows 5.
		availableColumnsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), ColumnData.class, "id");
		availableColumnsTable.setPageLength(15);
		availableColumnsTable.setCaption(getProxy().getTranslation("AVAILABLE_COLUMNS"));

		tableColumnSortTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), TableColumnSort.class, "id");
		tableColumnSortTable.setPageLength(5);
		tableColumnSortTable.setCaption(getProxy().getTranslation("SELECTED_COLUMNS"));

		// The same id string is given both to the extra column and to its delete-button generator,
		// so the two stay paired under one name.
		TableExtraColumn deleteTableColumnSortExtraColumn = new TableExtraColumn("DELETE_TABLE_COLUMN_SORT_ID", new DeleteButtonColumnGenerator
				(getPresenterEventBus(), getProxy().getLocale(), "DELETE_TABLE_COLUMN_SORT_ID", true));
		// The sort-direction column uses a generator specific to this view, and it alone gets a
		// translated caption and a fixed width of 100.
		TableExtraColumn ascDescTableColumnSortExtraColumn = new TableExtraColumn("ASC_DESC_TABLE_COLUMN_SORT_ID", new TableColumnSortAscDescColumnGenerator(getPresenterEventBus(), getProxy().getLocale()));
		ascDescTableColumnSortExtraColumn.setCaption(getProxy().getTranslation("SORT_NS"));
		ascDescTableColumnSortExtraColumn.setWidth(100);

		// Only the selected-sort table gets extra columns; rows in the available-columns table
		// have no delete or direction controls.
		tableColumnSortTable.addExtraColumns(deleteTableColumnSortExtraColumn, ascDescTableColumnSortExtraColumn);

		// Components are added in this order, so the table name field comes first, then available
		// columns, then the chosen sort entries.
		getLayout().addComponents(tableNameField, availableColumnsTable, tableColumnSortTable);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		// A tray notification for short confirmations, unlike showError, which goes through the
		// window manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void updateAvailableColumnsTable(List<ColumnData> columnDataList) {
		// Replaces the rows through the table's helper; availableColumnsTable is null until init
		// has built the layout.
		availableColumnsTable.getTcHelper().updateData(columnDataList);
	}

	@Override
	public void updateTableColumnSortTable(List<TableColumnSort> tableColumnSortList) {
		// Same as above for the chosen sort entries; the presenter calls this after each add or
		// delete to refresh the list.
		tableColumnSortTable.getTcHelper().updateData(tableColumnSortList);
	}

}
