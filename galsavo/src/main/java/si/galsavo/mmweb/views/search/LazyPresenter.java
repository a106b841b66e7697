/*
 * Drives a paged, sortable result table for beans of type T, while subclasses supply the row count
 * and one page of rows through the two abstract queries. Each search reads the current page and
 * page size from the view. It fetches one page, or every row when showAllResults is set, ordered
 * by the insertion-ordered propSortStates map. It then pushes the count, paging state, export
 * button state and rows back to the view. Stored table settings rows keyed by user, window (the
 * target class name) and the view's property set id hold column order, widths and sort columns,
 * which the view pulls back through the callbacks registered in the constructor.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.TableSettings;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.ExportEvents;
import si.galsavo.webcommon.events.base.PageNavigationEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public abstract class LazyPresenter<T> extends BasePresenter {

	/**
	 * Sender id that links the confirmation dialog opened for the save-for-all action to the YES
	 * answer handled in the dialog event handler.
	 */
	private static final String SAVE_COLUMNS_FOR_ALL_CONFIRMATION_ID = "SAVE_COLUMNS_FOR_ALL_CONFIRMATION_ID";

	private LazyView<T> view;
	private Class<T> targetClass;

	/**
	 * Rows of the most recent search, returned by getLastResultList; null until search has run.
	 */
	private List<T> resultList;
	/**
	 * When true, searches fetch every row with an offset and limit of -1, and page navigation is
	 * disabled.
	 */
	private boolean showAllResults;

	/**
	 * Cache of the current user's saved column settings, loaded on the first call of either column
	 * provider and not reset anywhere in this class.
	 */
	private List<TableSettings> savedTableColumns;
	/**
	 * Sort columns in priority order, each mapped to true for ascending or false for descending;
	 * passed to getResultList and persisted as index settings.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;

	public LazyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LazyView<T> view, Class<T> targetClass) {
		this(globalEventBus, presenterEventBus, proxy, view, targetClass, false);
	}

	public LazyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LazyView<T> view, Class<T> targetClass,
			boolean showAllResults) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.targetClass = targetClass;
		this.showAllResults = showAllResults;
		propSortStates = new LinkedHashMap<>();
		// The view calls these back to get saved visible columns and widths, and to report its
		// property set id, which reloads the stored sort columns.
		this.view.setVisibleColumnsProvider(this::getVisibleColumns);
		this.view.setColumnWidthProvider(this::getColumnWidth);
		this.view.setTablePropertySetIdConsumer(this::loadPropSortStates);
		setButtonsVisibility();
	}

	/**
	 * Rebuilds the sort state from the user's stored index settings for this window and property
	 * set, keeping only fieldnames that are bean properties of the target class. A sort type equal
	 * to the ascending code maps to true, and any other value, including null, maps to false. If
	 * introspection fails, the error is only logged and the map stays empty.
	 */
	private void loadPropSortStates(String propertySetId) {
		propSortStates.clear();
		List<TableSettings> indexColumns = getEjbProxy().getTableSettings().getWindowAndIndexColumns(getProxy().getUser(), getWindow(),
				propertySetId);
		try {
			PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(targetClass).getPropertyDescriptors();
			for (TableSettings ts : indexColumns) {
				if (columnExists(ts.getFieldname(), propertyDescriptors)) {
					propSortStates.put(ts.getFieldname(), TableSettings.SortType.ASCENDING.getCode().equals(ts.getSortType()));
				}
			}
		} catch (IntrospectionException e) {
			Logger.log(e);
		}
	}

	/**
	 * Returns false for a null or empty fieldname; otherwise returns true only when some property
	 * descriptor has exactly that name.
	 */
	private boolean columnExists(String fieldname, PropertyDescriptor[] propertyDescriptors) {
		if (fieldname != null && !"".equals(fieldname)) {
			for (PropertyDescriptor pd : propertyDescriptors) {
				System.out.println(pd.getName() + " == " + fieldname);
				if (pd.getName().equals(fieldname)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	// Saving table settings for all users is offered only to the INFO user
	private void setButtonsVisibility() {
		view.setSaveAllTableDataButtonVisible(getProxy().getUser().equals("INFO"));
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		getGlobalEventBus().post(event);
		if (!Objects.isNull(event.getPropertyId()) && event.getPropertyId().getClass().isAssignableFrom(String.class)) {
			String propertyId = (String) event.getPropertyId();
			if (!Objects.isNull(targetClass) && CommonUtils.isClassPropertyPersistent(targetClass, propertyId)) {
				putOrReplacePropertyIdToPropSortStates(propertyId);
				search();
			}
		}
	}

	/**
	 * Column settings are written before index settings, and both come from this presenter's
	 * current view and sort map, even when saving for another user.
	 */
	private void saveTableSettingsForUser(String username) {
		saveTableColumnsForUser(username);
		saveIndexColumnsForUser(username);
	}

	/**
	 * Replaces the user's stored sort columns: existing index settings for this window and table
	 * are deleted, then one row is saved per map entry with its position in map order. For
	 * example, {name=true, date=false} gives rows (name, 0, true) and (date, 1, false).
	 */
	private void saveIndexColumnsForUser(String username) {
		getEjbProxy().getTableSettings().deleteIndexSettingsForUser(username, getWindow(), getTablename());
		int index = 0;
		for (String colName : propSortStates.keySet()) {
			getEjbProxy().getTableSettings().saveIndexSettingForUser(username, getWindow(), getTablename(), colName, index,
					propSortStates.get(colName));
			index++;
		}
	}

	@Subscribe
	public void handleEvent(ExportEvents.SaveTableDataEvent event) {
		saveTableSettingsForUser(getProxy().getUser());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(ExportEvents.SaveAllUsersTableDataEvent event) {
		// Only opens a confirmation; the save itself runs when the dialog answer carrying this
		// sender id arrives.
		view.showQuestion(SAVE_COLUMNS_FOR_ALL_CONFIRMATION_ID,
				getMarinaProxy().getTranslation("SAVE_ALL_USERS_TABLE_COLUMNS_CONFIRMATION"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only YES on the save-for-all confirmation triggers the save; other answers and other
		// dialogs are ignored here.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), SAVE_COLUMNS_FOR_ALL_CONFIRMATION_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				saveTableSettingsForAllUsers();
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			}
		}
	}

	/**
	 * The fully qualified name of the target class serves as the window key in stored table
	 * settings.
	 */
	private String getWindow() {
		return targetClass.getName();
	}

	private String getTablename() {
		return view.getTablePropertySetId();
	}

	public void saveTableColumnsForUser(String username) {
		String window = getWindow();
		Object[] tableColumns = view.getTableColumns();
		String tablename = getTablename();
		List<TableSettings> columns = getEjbProxy().getTableSettings().getWindowAndTableColumns(username, window, tablename);
		// The counter i advances only for visible columns, so stored rows are reused by position.
		// With three stored rows and visible A and B, rows 0 and 1 become A and B and row 2 is
		// deleted below. With one stored row, row 0 becomes A and a new row at position 1 is
		// inserted for B.
		int i = 0;
		// Reuse existing settings rows for visible columns, insert new ones as needed and delete the leftovers
		for (Object columnObject : tableColumns) {
			String columnName = (String) columnObject;
			if (!view.getColumnCollapsed(columnName)) {
				if (columns.size() >= i + 1) {
					TableSettings column = columns.get(i);
					column.setFieldname(columnName);
					column.setFieldwidth(view.getColumnWidth(columnName));
					getEjbProxy().getTableSettings().updateTableSettings(column);
				} else {
					TableSettings column = getEjbProxy().getTableSettings().getNewTableSettings(username, window, tablename, columnName,
							Long.valueOf(i), TableSettings.SettingType.TABLE);
					column.setFieldwidth(view.getColumnWidth(columnName));
					getEjbProxy().getTableSettings().insertTableSettings(column);
				}
				i++;
			}
		}
		// Deletes stored rows past the number of visible columns; it runs zero times when there
		// are no more stored rows than visible columns.
		for (int j = i; j <= columns.size() - 1; j++) {
			getEjbProxy().getTableSettings().deleteTableSettings(columns.get(j));
		}
	}

	/**
	 * Copies the current user's visible columns, widths and sort state to each user returned by
	 * the users service, one user at a time.
	 */
	public void saveTableSettingsForAllUsers() {
		List<Nuser> users = getEjbProxy().getUsers().getAllUsers();
		for (Nuser user : users) {
			saveTableSettingsForUser(user.getNuser());
		}
	}

	@Subscribe
	public void handleEvent(ExportEvents.DefaultTableDataEvent event) {
		String window = getWindow();
		String tablename = getTablename();
		getEjbProxy().getTableSettings().deleteWindowAndTableAndIndexColumns(getProxy().getUser(), window, tablename);
		view.resetTableColumns();
		propSortStates.clear();
		search();
	}

	// Toggles the sort direction of an already sorted column, otherwise sorts only by the new column ascending
	private void putOrReplacePropertyIdToPropSortStates(String propertyId) {
		if (propSortStates.containsKey(propertyId)) {
			propSortStates.put(propertyId, !propSortStates.get(propertyId));
		} else {
			propSortStates.clear();
			propSortStates.put(propertyId, true);
		}
	}

	@Subscribe
	public void handleEvent(PageNavigationEvent event) {
		// Page numbers are 1-based, and moves out of range are ignored. Search still runs after
		// every navigation event, including unmatched types.
		int numberOfTotalPages = view.getNumberOfTotalPages();
		int currentPageNumber = view.getCurrentPageNumber();
		switch (event.getPageNavigationType()) {
		case START_PAGE:
			view.setCurrentPageNumber(1);
			break;
		case PAGE_BACK:
			if (currentPageNumber > 1) {
				view.setCurrentPageNumber(--currentPageNumber);
			}
			break;
		case PAGE_FORWARD:
			if (currentPageNumber < numberOfTotalPages) {
				view.setCurrentPageNumber(++currentPageNumber);
			}
			break;
		case END_PAGE:
			view.setCurrentPageNumber(numberOfTotalPages);
			break;
		case USER_DEFINED_PAGE:
			if (event.getPageNumber() >= 1 && event.getPageNumber() <= numberOfTotalPages) {
				view.setCurrentPageNumber(event.getPageNumber());
			}
			break;
		default:
			break;
		}
		search();
	}

	public void search() {
		Long numberOfResults = getNumberOfResults();
		// The offset comes from the 1-based page: page 3 with 20 rows per page gives offset 40 and
		// limit 20.
		resultList = showAllResults ? getResultList(-1, -1, propSortStates)
				: getResultList((view.getCurrentPageNumber() - 1) * view.getNumOfRecordToShow(), view.getNumOfRecordToShow(), propSortStates);
		view.setNumberOfResults(numberOfResults.intValue());
		view.setNoResultsLabelVisible(numberOfResults.equals(0l));
		view.setExportTableDataButtonEnabled(numberOfResults > 0);
		view.setExportTableDataButtonVisible(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.EXPORT_TABLE_DATA));
		// Page count is the ceiling of results over page size: 45 results at 20 per page gives 2
		// from the division, and the remainder of 5 adds a third. When everything fits on one page
		// or all rows are shown, navigation is disabled and a single page is reported.
		if (!showAllResults && numberOfResults > view.getNumOfRecordToShow()) {
			view.setPageNavigationEnabled(true);
			int numberOfTotalPages = (int) (numberOfResults / view.getNumOfRecordToShow());
			if (numberOfResults % view.getNumOfRecordToShow() != 0) {
				numberOfTotalPages++;
			}
			view.setNumberOfTotalPages(numberOfTotalPages);
		} else {
			view.setPageNavigationEnabled(false);
			view.setNumberOfTotalPages(1);
		}
		view.updateResultTable(resultList);
	}

	/**
	 * Resetting to page 1 before searching keeps a smaller result set from leaving the view on a
	 * page past its end.
	 */
	public void goToFirstPageAndSearch() {
		view.setCurrentPageNumber(1);
		search();
	}

	@Subscribe
	public void handleEvent(ExportEvents.ExportTableDataEvent event) {
		tryToExportAllTableResults();
	}

	/**
	 * Exports every matching row, not just the current page, in the current sort order and limited
	 * to the view's visible columns. A CheckException is shown as a warning and an IrmException as
	 * an error.
	 */
	private void tryToExportAllTableResults() {
		List<T> allResults = getResultList(-1, -1, propSortStates);
		try {
			FileByteData exportTableFileData = getEjbProxy().getSpreadsheet().generateSpreadsheetFileFromTableResults(getMarinaProxy(),
					targetClass, allResults, view.getTablePropertySetId(), view.getVisibleColumns());
			view.showFileDownloadView(exportTableFileData);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	public void setShowAllResults(boolean showAllResults) {
		this.showAllResults = showAllResults;
	}

	public List<T> getLastResultList() {
		return resultList;
	}

	public LazyView<T> getView() {
		return view;
	}

	/**
	 * Total count of matching rows; it must not be null, since search unboxes it.
	 */
	public abstract Long getNumberOfResults();

	/**
	 * Returns at most limit rows starting at offset, ordered by the sort map entries in order
	 * (true meaning ascending); search and export pass -1 for both when every row is wanted.
	 */
	public abstract List<T> getResultList(int offset, int limit, LinkedHashMap<String, Boolean> sortStates);

	/**
	 * Returns the saved column names in stored order, dropping any that are not among the view's
	 * current table columns. The cache is loaded with the given property set id on first use, and
	 * later calls reuse it whatever id they pass.
	 */
	private String[] getVisibleColumns(String propertySetId) {
		Object[] defaultColumns = view.getTableColumns();
		if (Objects.isNull(savedTableColumns)) {
			savedTableColumns = getEjbProxy().getTableSettings().getWindowAndTableColumns(getProxy().getUser(), getWindow(), propertySetId);
		}
		List<String> columnList = new ArrayList<>();
		for (TableSettings table : savedTableColumns) {
			columnList.add(table.getFieldname());
		}
		List<String> removeList = new ArrayList<>();
		for (String column : columnList) {
			boolean found = false;
			for (Object defaultColumn : defaultColumns) {
				if (column.equals((String) defaultColumn)) {
					found = true;
					break;
				}
			}
			if (!found) {
				removeList.add(column);
			}
		}
		for (String column : removeList) {
			columnList.remove(column);
		}
		return columnList.toArray(new String[0]);
	}

	/**
	 * Looks up a stored width in the same cache, loading it with the view's property set id if
	 * nothing has loaded it yet. Returns null when no stored row matches the column.
	 */
	private Long getColumnWidth(String columnName) {
		if (Objects.isNull(savedTableColumns)) {
			savedTableColumns = getEjbProxy().getTableSettings().getWindowAndTableColumns(getProxy().getUser(), getWindow(), getTablename());
		}
		if (Objects.nonNull(savedTableColumns)) {
			for (TableSettings column : savedTableColumns) {
				if (column.getFieldname().equals(columnName)) {
					return column.getFieldwidth();
				}
			}
		}
		return null;
	}

}
