/*
 * Wraps a LazyCustomTable as a paged, non-sortable Vaadin table of T beans behind the LazyView
 * interface. Dialogs and downloads go through the proxy's window manager and view shower, together
 * with the presenter event bus. initView builds the table and its buttons, then
 * setVisibleColumnsIfPossible reorders and collapses columns using providers keyed by
 * propertySetId. The providers, the property-set consumer and the save-all flag are read only
 * inside initView, so they must be set before it runs. The two-argument constructor builds no
 * table, so initView has to be called before any table method.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import java.util.ArrayList;
import java.util.Arrays;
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.webcommon.components.base.LazyCustomTable;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class LazyViewImpl<T> implements LazyView<T> {
	
	/**
	 * Handed to the table, window manager, field factory and view shower, so that their events
	 * reach the presenter.
	 */
	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	private LazyCustomTable<T> lazyCustomTable;
	private Class<T> targetClass;
	
	/**
	 * Key passed to the column providers; initView stores "default" here when it is given null.
	 */
	private String propertySetId;
	/**
	 * Returns the saved column order for a property set; a null or empty result leaves the table
	 * layout unchanged.
	 */
	private Function<String, String[]> visibleColumnsProvider;
	/**
	 * Consulted only when the visible-columns provider returns a non-empty order, and it is then
	 * applied without a null check.
	 */
	private Function<String, Long> columnWidthProvider;
	/**
	 * Receives the propertySetId argument exactly as initView got it, which may be null, not the
	 * defaulted field.
	 */
	private Consumer<String> tablePropertySetIdConsumer;

	/**
	 * Snapshot of the table's column list; once set, getTableColumns returns it rather than the
	 * table's current columns.
	 */
	private Object[] visibleColumns;
	
	/**
	 * Checked only when initView adds the buttons; defaults to true.
	 */
	private boolean saveAllTableDataButtonVisible;
	
	/**
	 * Leaves targetClass and the table unset, so every table-backed method needs initView first.
	 */
	public LazyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		saveAllTableDataButtonVisible = true;
		
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
	}

	@Override
	public void setViewCaption(String viewCaption) {
		
	}
	
	public LazyViewImpl(EventBus presenterEventBus, ProxyViewData proxy, Class<T> targetClass, String idPropertySetId){
		this(presenterEventBus, proxy, targetClass, idPropertySetId, null);
	}
	
	/**
	 * Builds the table at once with the default row count; the providers and the consumer are
	 * still null here, so no column layout is applied yet.
	 */
	public LazyViewImpl(EventBus presenterEventBus, ProxyViewData proxy, Class<T> targetClass, String idPropertySetId, String propertySetId){
		saveAllTableDataButtonVisible = true;
		
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		this.targetClass = targetClass;
		
		initView(targetClass, idPropertySetId, null, propertySetId);
		
		// Clearing the snapshot first makes getTableColumns read the freshly built table's columns
		// instead of returning an earlier array.
		this.visibleColumns = null;
		visibleColumns = getTableColumns();
	}

	public LazyCustomTable<T> getLazyCustomTable() {
		return lazyCustomTable;
	}

	public EventBus getPresenterEventBus() {
		return presenterEventBus;
	}

	public ProxyViewData getProxy() {
		return proxy;
	}

	@Override
	public void initView(Class<T> targetClass, String idPropertySetId, Integer numOfRecordToShow, String propertySetId) {
		initView(targetClass, idPropertySetId, numOfRecordToShow, propertySetId, null);
	}
	
	@Override
	public void initView(Class<T> targetClass, String idPropertySetId, Integer numOfRecordToShow, String propertySetId,
			Map<String, TablePropertyParams> tablePropertyParamMap) {
		this.targetClass = targetClass;
		this.propertySetId = Objects.isNull(propertySetId) ? "default" : propertySetId;
		// The table receives the raw propertySetId, possibly null, while the field holds the
		// defaulted value.
		lazyCustomTable = new LazyCustomTable<>(presenterEventBus, proxy.getTableProxyData(), targetClass, idPropertySetId, numOfRecordToShow != null ? numOfRecordToShow : Config.DEFAULT_NUM_OF_TABLE_ROWS, propertySetId, tablePropertyParamMap);
		lazyCustomTable.addExportTableDataButton();
		lazyCustomTable.addSaveTableDataButton();
		// A later call to setSaveAllTableDataButtonVisible has no effect on a table that has
		// already been built.
		if(saveAllTableDataButtonVisible){
			lazyCustomTable.addSaveAllTableDataButton();
		}
		lazyCustomTable.addDefaultTableDataButton();
		// Page length matches the row count given to the table; null falls back to
		// Config.DEFAULT_NUM_OF_TABLE_ROWS, and getNumOfRecordToShow reads this value back.
		lazyCustomTable.getCustomTable().setPageLength(numOfRecordToShow != null ? numOfRecordToShow : Config.DEFAULT_NUM_OF_TABLE_ROWS);
		lazyCustomTable.getCustomTable().setSortEnabled(false);

		setVisibleColumnsIfPossible();
		
		if(tablePropertySetIdConsumer != null){
			tablePropertySetIdConsumer.accept(propertySetId);
		}
	}
	
	@Override
	public void initView(Class<T> targetClass, String idPropertySetId, Integer numOfRecordToShow){
		initView(targetClass, idPropertySetId, numOfRecordToShow, null);
	}

	@Override
	public void setVisibleColumnsIfPossible(){
		if(Objects.nonNull(visibleColumnsProvider)){
			String[] visibleColumns = visibleColumnsProvider.apply(propertySetId);

			// Taken before reordering, so it holds every known column (the snapshot if one
			// exists).
			Object[] allColumns = getTableColumns();

			if(Objects.nonNull(visibleColumns) && visibleColumns.length > 0){
				List<String> visibleColumnsList = Arrays.asList(visibleColumns);
				// Provided columns come first in their given order, then the rest follow in table
				// order; for table columns [a,b,c,d] and provider result [c,a], the new order is
				// [c,a,b,d].
				List<String> allColumnsList = new ArrayList<String>(Arrays.asList(visibleColumns));
				// provided columns come first, the remaining ones are appended and collapsed
				for(Object columnObject:allColumns){
					String hiddenColumn = (String) columnObject;
					if(!visibleColumnsList.contains(hiddenColumn)){
						allColumnsList.add(hiddenColumn);
					}
				}

				lazyCustomTable.setVisibleColumns(allColumnsList.toArray(new String[0]));

				for(String columnName:visibleColumns) {
					// Widths are set only for provided columns; a null or zero width keeps the
					// table's current width.
					Long columnWidth = columnWidthProvider.apply(columnName);
					if(Objects.nonNull(columnWidth) && !columnWidth.equals(0L)) {
						lazyCustomTable.getCustomTable().setColumnWidth(columnName, columnWidth.intValue());
					}
				}

				for(Object columnObject:allColumns){
					String columnName = (String) columnObject;
					// True for columns missing from the provided list, so in the example b and d
					// are collapsed while c and a stay shown.
					boolean isVisible = !visibleColumnsList.contains(columnName);
					lazyCustomTable.getCustomTable().setColumnCollapsed(columnName, isVisible);
				}
			}
		}
	}
	
	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMessage);
	}
	
	@Override
	public void showNotification(String message) {
		// Shown directly by Vaadin as a tray notification, bypassing the window manager and the
		// event bus.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showQuestion(String senderReference, String questionMessage) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderReference, questionMessage);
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
	public void showPrevodDataManagerView(VPrevodData prevodData) {
		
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
		return lazyCustomTable.getCustomTable().getPageLength();
	}

	@Override
	public int getCurrentPageNumber() {
		return lazyCustomTable.getPageNavigationComponent().getPageShower().getCurrentPageNumber();
	}

	@Override
	public int getNumberOfTotalPages() {
		return lazyCustomTable.getPageNavigationComponent().getPageShower().getNumberOfTotalPages();
	}

	@Override
	public void setCurrentPageNumber(int currentPageNumber) {
		lazyCustomTable.getPageNavigationComponent().getPageShower().setNumberOfCurrentPage(currentPageNumber);
	}

	@Override
	public void setNumberOfTotalPages(int numberOfTotalPages) {
		lazyCustomTable.getPageNavigationComponent().getPageShower().setNumberOfTotalPages(numberOfTotalPages);
	}

	@Override
	public void setPageNavigationEnabled(boolean pageNavigationEnabled) {
		lazyCustomTable.getPageNavigationComponent().setEnabled(pageNavigationEnabled);
	}
	
	@Override
	public void setExportTableDataButtonEnabled(boolean enabled) {
		lazyCustomTable.getExportTableDataButton().setEnabled(enabled);
	}
	
	@Override
	public void setNumberOfResults(int numberOfResults) {
		lazyCustomTable.getPageNavigationComponent().getPageShower().setNumberOfResults(numberOfResults);
	}
	
	@Override
	public void updateResultTable(List<T> results) {
		lazyCustomTable.getCustomTable().getTcHelper().updateData(results);
	}

	@Override
	public void setNoResultsLabelVisible(boolean noResultsLabelVisible) {
		lazyCustomTable.getPageNavigationComponent().setNoResultsLabelVisible(noResultsLabelVisible);
	}
	
	@Override
	public void setPageNavigationVisible(boolean visible) {
		lazyCustomTable.getPageNavigationComponent().setVisible(visible);
	}
	
	@Override
	public void setSaveAllTableDataButtonVisible(boolean buttonVisible) {
		// Takes effect on the next initView only.
		saveAllTableDataButtonVisible = buttonVisible;
	}
	
	@Override
	public void setExportTableDataButtonVisible(boolean buttonVisible){
		lazyCustomTable.getExportTableDataButton().setVisible(buttonVisible);
	}

	@Override
	public void makeTableEditable(Map<String, ListDataSource<?>> dataSourceMap) {
		// The field factory receives targetClass, the per-property data sources and the table's
		// helper; the table is switched to editable only after the factory is set.
		lazyCustomTable.getCustomTable().setTableFieldFactory(	
				new CustomTableFieldFactory(targetClass, dataSourceMap, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), lazyCustomTable.getCustomTable().getTcHelper()));
		lazyCustomTable.getCustomTable().setEditable(true);
	}

	@Override
	public void addActiveStatusCellStyleGenerator() {
		lazyCustomTable.getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

	@Override
	public void setColumnHeader(String columnName, String columnHeader) {
		lazyCustomTable.getCustomTable().setColumnHeader(columnName, columnHeader);
	}
	
	@Override
	public void setColumnVisible(String columnName, boolean visible){
		// The table models a hidden column as collapsed, so the flag is inverted.
		lazyCustomTable.getCustomTable().setColumnCollapsed(columnName, !visible);
	}

	@Override
	public void moveColumnToNewPosition(String columnName, int position) {
		lazyCustomTable.getCustomTable().moveColumnToNewPosition(columnName, position);
	}
	
	@Override
	public void setFooterVisible(boolean visible) {
		lazyCustomTable.getCustomTable().setFooterVisible(visible);
	}
	
	@Override
	public void setTableFooterValues(Map<String, String> footerValuesMap) {
		for(Map.Entry<String, String> footerValue:footerValuesMap.entrySet()) {
			lazyCustomTable.getCustomTable().setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	@Override
	public String getTablePropertySetId() {
		return propertySetId;
	}

	@Override
	public T getBeanFromItemId(Object itemId){
		// Resolves the row's item in the helper's container and returns the bean it wraps.
		return lazyCustomTable.getCustomTable().getTcHelper().getContainer().getItem(itemId).getBean();
	}
	
	@Override
	public Object[] getTableColumns() {
		// Before the constructor takes its snapshot, or when the two-argument constructor was
		// used, this returns the live table columns.
		if(Objects.isNull(visibleColumns)){
			return lazyCustomTable.getCustomTable().getVisibleColumns();
		}else{
			return visibleColumns;
		}
	}
	
	@Override
	public String[] getVisibleColumns() {
		// Reads the table's visible property ids directly, unlike getTableColumns, which may
		// return the snapshot.
		return lazyCustomTable.getCustomTable().getVisiblePropertySetIds();
	}

	@Override
	public Long getColumnWidth(String columnName) {
		int columnSize = lazyCustomTable.getCustomTable().getColumnWidth(columnName);
		// Boxes the table's int width into the Long type that the width-provider interface uses.
		return new Long(columnSize);
	}

	@Override
	public boolean getColumnCollapsed(String columnName){
		return lazyCustomTable.getCustomTable().isColumnCollapsed(columnName);
	}

	@Override
	public void resetTableColumns() {
		// Restores the column order to the full property-name list held by the table's container
		// helper.
		lazyCustomTable.setVisibleColumns(lazyCustomTable.getCustomTable().getTcHelper().getPropertyNames());
	}

	@Override
	public void setVisibleColumnsProvider(Function<String, String[]> visibleColumnsProvider) {
		// Must be set before initView, which is the only path that calls
		// setVisibleColumnsIfPossible internally.
		this.visibleColumnsProvider = visibleColumnsProvider;
	}

	@Override
	public void setColumnWidthProvider(Function<String, Long> columnWidthProvider) {
		// Must be set whenever the visible-columns provider can return a non-empty order.
		this.columnWidthProvider = columnWidthProvider;
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void setTablePropertySetIdConsumer(Consumer<String> tablePropertySetIdConsumer) {
		// Only initView calls this consumer, so it must be set beforehand.
		this.tablePropertySetIdConsumer = tablePropertySetIdConsumer;
	}
}
