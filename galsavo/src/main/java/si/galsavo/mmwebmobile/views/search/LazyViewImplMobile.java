/*
 * Mobile lazy table view: initView builds a LazyCustomTableMobile from the proxy's table data and
 * the target bean class, sets its page length, turns sorting off, then applies columns from the
 * optional providers. After that, most methods hand off either to the inner custom table (columns,
 * footers, editing, rows) or to its page navigation component (page numbers, result count,
 * labels). Warnings, errors and questions go through the proxy's mobile window manager with the
 * presenter event bus. Providers and the property-set consumer must be set before initView to take
 * effect there, and table or navigation methods must not be called before initView has created the
 * table.
 */
package si.galsavo.mmwebmobile.views.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyView;
import si.galsavo.webmobilecommon.components.base.LazyCustomTableMobile;
import si.galsavo.webcommon.utils.base.TablePropertyParams;
import si.galsavo.webmobilecommon.uiutils.common.CustomTableFieldFactoryMobile;

public class LazyViewImplMobile<T> implements LazyView<T> {
	
	/**
	 * Presenter bus given to the table, the field factory and the window manager calls.
	 */
	private EventBus presenterEventBus;
	/**
	 * Supplies the table proxy data, the field creator data and the mobile window manager used
	 * below.
	 */
	private ProxyMobileViewData proxy;
	
	/**
	 * Created only in initView and null until then.
	 */
	private LazyCustomTableMobile<T> lazyCustomTableMobile;
	
	private Class<T> targetClass;
	/**
	 * Holds "default" when initView gets no id; read by setVisibleColumnsIfPossible and
	 * getTablePropertySetId.
	 */
	private String propertySetId;
	private Function<String, String[]> visibleColumnsProvider;
	/**
	 * Maps a column name to a width; a null or zero result leaves that column's width unchanged.
	 */
	private Function<String, Long> columnWidthProvider;
	/**
	 * Called with the property set id at the end of initView, if set.
	 */
	private Consumer<String> tablePropertySetIdConsumer;
	
	/**
	 * Leaves the target class unset; initView supplies it later.
	 */
	public LazyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
	}
	
	public LazyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy, Class<T> targetClass,
			String idProperty) {
		this(presenterEventBus, proxy, targetClass, idProperty, null);
	}

	/**
	 * Stores only the event bus, proxy and target class; the table itself is still built by
	 * initView.
	 */
	public LazyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy, Class<T> targetClass,
			String idProperty, String propertySetId) {
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		this.targetClass = targetClass;
	}
	
	@Override
	public void setViewCaption(String caption) {
	}
	
	@Override
	public void initView(Class<T> targetClass, String idProperty, Integer numOfRecordToShow, String propertySetId) {
		initView(targetClass, idProperty, numOfRecordToShow, propertySetId, null);
	}
	
	@Override
	public void initView(Class<T> targetClass, String idProperty, Integer numOfRecordToShow, String propertySetId,
			Map<String, TablePropertyParams> tablePropertyParamMap) {
		this.targetClass = targetClass;
		
		// A null id is stored as "default", which is the key the column provider receives.
		this.propertySetId = Objects.isNull(propertySetId) ? "default" : propertySetId;
		// The table gets the id exactly as passed, along with the optional per-column parameter
		// map.
		lazyCustomTableMobile = new LazyCustomTableMobile<>(presenterEventBus, proxy.getTableProxyData(),
				targetClass, idProperty, numOfRecordToShow, propertySetId, tablePropertyParamMap);
		// A null row count falls back to Config.DEFAULT_NUM_OF_TABLE_ROWS; getNumOfRecordToShow
		// reads this page length back.
		lazyCustomTableMobile.getCustomTable().setPageLength(numOfRecordToShow == null ? Config.DEFAULT_NUM_OF_TABLE_ROWS : numOfRecordToShow);
		lazyCustomTableMobile.getCustomTable().setSortEnabled(false);
		
		// Must follow table creation, since it writes visible columns and widths into the table.
		setVisibleColumnsIfPossible();
		if (tablePropertySetIdConsumer != null) {
			tablePropertySetIdConsumer.accept(propertySetId);
		}
	}
	
	@Override
	public void initView(Class<T> targetClass, String idProperty, Integer numOfRecordToShow) {
		initView(targetClass, idProperty, numOfRecordToShow, null);
	}
	
	@Override
	public void setVisibleColumnsIfPossible() {
		if (Objects.nonNull(visibleColumnsProvider)) {
			String[] columns = visibleColumnsProvider.apply(propertySetId);
			if (Objects.nonNull(columns) && columns.length > 0) {
				lazyCustomTableMobile.setVisibleColumns(columns);
				for (String columnName : columns) {
					Long columnWidth = columnWidthProvider.apply(columnName);
					if (Objects.nonNull(columnWidth) && !columnWidth.equals(0L)) {
						lazyCustomTableMobile.getCustomTable().setColumnWidth(columnName, columnWidth.intValue());						
					}
				}
			}
		}
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		// Shown straight through Vaadin as a tray notification, not through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public String getViewCaption() {
		return null;
	}
	
	@Override
	public Set<String> getAllTranslatableStringsOnCurrentView() {
		return null;
	}
	
	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
	}
	
	@Override
	public Date getDateValueOnCurrentFocusedDateField() {
		return null;
	}
	
	@Override
	public void setDateValueOnCurrentFocusedDateField(Date date) {
	}
	
	@Override
	public int getNumOfRecordToShow() {
		// Reads back the page length set in initView or changed on the table since.
		return lazyCustomTableMobile.getCustomTable().getPageLength();
	}

	@Override
	public int getCurrentPageNumber() {
		return lazyCustomTableMobile.getPageNavigationComponent().getCurrentPageNumber();
	}

	@Override
	public int getNumberOfTotalPages() {
		return lazyCustomTableMobile.getPageNavigationComponent().getNumberOfTotalPages();
	}

	@Override
	public void setCurrentPageNumber(int currentPageNumber) {
		lazyCustomTableMobile.getPageNavigationComponent().setNumberOfCurrentPage(currentPageNumber);
	}

	@Override
	public void setNumberOfTotalPages(int numberOfPages) {
		lazyCustomTableMobile.getPageNavigationComponent().setNumberOfTotalPages(numberOfPages);
	}

	@Override
	public void setPageNavigationEnabled(boolean enabled) {
		lazyCustomTableMobile.getPageNavigationComponent().setEnabled(enabled);
	}

	@Override
	public void setExportTableDataButtonEnabled(boolean enabled) {
	}

	@Override
	public void setNumberOfResults(int numberOfResults) {
		lazyCustomTableMobile.getPageNavigationComponent().setNumberOfResults(numberOfResults);
	}

	@Override
	public void updateResultTable(List<T> listData) {
		lazyCustomTableMobile.getCustomTable().getTcHelper().updateData(listData);
	}

	@Override
	public void setNoResultsLabelVisible(boolean visible) {
		// true shows the no-results label, false switches the navigation back to its pages label.
		if (visible) {
			lazyCustomTableMobile.getPageNavigationComponent().showNoResultsLabel();
		} else {
			lazyCustomTableMobile.getPageNavigationComponent().showPagesLabel();
		}
	}

	@Override
	public void setPageNavigationVisible(boolean visible) {
		lazyCustomTableMobile.getPageNavigationComponent().setVisible(visible);
	}

	@Override
	public void setSaveAllTableDataButtonVisible(boolean visible) {
	}

	@Override
	public void setExportTableDataButtonVisible(boolean visible) {
	}
	
	@Override
	public void makeTableEditable(Map<String, ListDataSource<?>> dataSourceMap) {
		lazyCustomTableMobile.getCustomTable().setTableFieldFactory(new CustomTableFieldFactoryMobile(targetClass,
				dataSourceMap, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(),
				lazyCustomTableMobile.getCustomTable().getTcHelper()));
		lazyCustomTableMobile.getCustomTable().setEditable(true);
	}
	
	@Override
	public void addActiveStatusCellStyleGenerator() {
		lazyCustomTableMobile.getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

	@Override
	public void setColumnHeader(String columnId, String header) {
		lazyCustomTableMobile.getCustomTable().setColumnHeader(columnId, header);
	}
	
	@Override
	public void setColumnVisible(String columnId, boolean visible) {
		// Visibility is passed as the inverse collapsed flag, so visible=false collapses the
		// column.
		lazyCustomTableMobile.getCustomTable().setColumnCollapsed(columnId, !visible);
	}

	@Override
	public void moveColumnToNewPosition(String columnId, int position) {
		lazyCustomTableMobile.getCustomTable().moveColumnToNewPosition(columnId, position);
	}
	
	@Override
	public void setFooterVisible(boolean visible) {
		lazyCustomTableMobile.getCustomTable().setFooterVisible(visible);
	}
	
	@Override
	public void setTableFooterValues(Map<String, String> footerValues) {
		// Each entry sets one column's footer; columns missing from the map keep their current
		// footer.
		for (Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			lazyCustomTableMobile.getCustomTable().setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	public LazyCustomTableMobile<T> getLazyCustomTable() {
		return lazyCustomTableMobile;
	}
	
	public EventBus getPresenterEventBus() {
		return presenterEventBus;
	}

	public ProxyMobileViewData getProxy() {
		return proxy;
	}
	
	@Override
	public String getTablePropertySetId() {
		return propertySetId;
	}
	
	@Override
	public T getBeanFromItemId(Object itemId) {
		// The item id must be present in the container, as getItem's result is used directly.
		return lazyCustomTableMobile.getCustomTable().getTcHelper().getContainer().getItem(itemId).getBean();
	}
	
	@Override
	public Object[] getTableColumns() {
		// Returns the table's visible column ids, whereas getVisibleColumns below returns the
		// visible property-set ids.
		return lazyCustomTableMobile.getCustomTable().getVisibleColumns();
	}
	
	@Override
	public String[] getVisibleColumns() {
		return lazyCustomTableMobile.getCustomTable().getVisiblePropertySetIds();
	}
	
	@Override
	public Long getColumnWidth(String columnName) {
		// The table's int width is boxed as a Long to match the interface.
		int columnSize = lazyCustomTableMobile.getCustomTable().getColumnWidth(columnName);
		return new Long(columnSize);
	}
	
	@Override
	public boolean getColumnCollapsed(String columnName) {
		return lazyCustomTableMobile.getCustomTable().isColumnCollapsed(columnName);
	}
	
	@Override
	public void resetTableColumns() {
		// Makes every property name of the container helper visible again, in the helper's order.
		lazyCustomTableMobile.setVisibleColumns(lazyCustomTableMobile.getCustomTable().getTcHelper().getPropertyNames());
	}
	
	@Override
	public void setVisibleColumnsProvider(Function<String, String[]> visibleColumnsProvider) {
		// Takes effect on the next setVisibleColumnsIfPossible call, which initView makes.
		this.visibleColumnsProvider = visibleColumnsProvider;
	}
	
	@Override
	public void setColumnWidthProvider(Function<String, Long> columnWidthProvider) {
		this.columnWidthProvider = columnWidthProvider;	
	}

	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
	}
	
	@Override
	public void setTablePropertySetIdConsumer(Consumer<String> tablePropertySetIdConsumer) {
		// Must be set before initView to receive the id there.
		this.tablePropertySetIdConsumer = tablePropertySetIdConsumer;
	}
}
