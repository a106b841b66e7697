/*
 * Defines the view that LazyPresenter drives. The presenter reads paging state, column layout and
 * the property set id from the view, and pushes rows, counts, paging, button state and messages
 * back to it. Through the two provider setters and the consumer setter, the view can pull saved
 * visible columns and widths and report its property set id.
 */
package si.galsavo.mmweb.views.search;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public interface LazyView<T> extends BaseView {

	/**
	 * The propertySetId overload sets the property set id used to key stored column and sort settings.
	 */
	void initView(Class<T> targetClass, String idPropertySetId, Integer numOfRecordToShow, String propertySetId);

	/**
	 * With a property map the table's columns come from the map instead of the target class.
	 */
	void initView(Class<T> targetClass, String idPropertySetId, Integer numOfRecordToShow, String propertySetId,
			Map<String, TablePropertyParams> tablePropertyParamMap);

	/**
	 * This overload passes no property set id as the key for stored settings.
	 */
	void initView(Class<T> targetClass, String idPropertySetId, Integer numOfRecordToShow);

	void setVisibleColumnsIfPossible();

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	/**
	 * The sender id returns as the sender id of the dialog click event, which the presenter
	 * matches to tell confirmations apart.
	 */
	void showQuestion(String senderId, String message);

	int getNumOfRecordToShow();

	int getCurrentPageNumber();

	int getNumberOfTotalPages();

	/**
	 * Page numbers start at 1 in the presenter's paging logic.
	 */
	void setCurrentPageNumber(int pageNumber);

	void setNumberOfTotalPages(int numberOfTotalPages);

	void setPageNavigationEnabled(boolean enabled);

	void setExportTableDataButtonEnabled(boolean enabled);

	void setNumberOfResults(int numberOfResults);

	void updateResultTable(List<T> resultList);

	void setNoResultsLabelVisible(boolean visible);

	void setPageNavigationVisible(boolean visible);

	void setSaveAllTableDataButtonVisible(boolean visible);

	void setExportTableDataButtonVisible(boolean visible);

	void makeTableEditable(Map<String, ListDataSource<?>> dataSources);

	void addActiveStatusCellStyleGenerator();

	void setColumnHeader(String columnId, String header);

	void setColumnVisible(String columnId, boolean visible);

	void moveColumnToNewPosition(String columnId, int newPosition);

	void setFooterVisible(boolean visible);

	void setTableFooterValues(Map<String, String> footerValues);

	String getTablePropertySetId();

	T getBeanFromItemId(Object itemId);

	/**
	 * The presenter casts each element to String, so column identifiers must be strings.
	 */
	Object[] getTableColumns();

	String[] getVisibleColumns();

	Long getColumnWidth(String columnName);

	/**
	 * Collapsed columns are skipped when the presenter saves column settings.
	 */
	boolean getColumnCollapsed(String columnName);

	void resetTableColumns();

	void setVisibleColumnsProvider(Function<String, String[]> visibleColumnsProvider);

	void setColumnWidthProvider(Function<String, Long> columnWidthProvider);

	/**
	 * The consumer the presenter registers reloads the stored sort columns for the id it receives.
	 */
	void setTablePropertySetIdConsumer(Consumer<String> tablePropertySetIdConsumer);

	void showFileDownloadView(FileByteData fileData);

}
