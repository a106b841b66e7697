/*
 * Shows the rows of an already executed custom query in a table and reacts to row events. The
 * constructor takes the columns and rows from the `CustomQuerySelect` and sets the caption from
 * the script name. It then builds one table column per result column and adds every row numbered
 * from 1, keeping each row in `rowsMap` under that number. Selecting or right-clicking a row looks
 * it up by that number and scans its cells for vessel or owner id columns to open the matching
 * info view. An export event turns all records into a spreadsheet download, while search and clear
 * events do nothing.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.CustomQueryColumn;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ExportEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.utils.base.TableFieldProperty;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class UserQueryResultPresenter extends BasePresenter  {

	public static final String RESULT_ID = "RESULT_ID";
	
    private UserQueryResultView view;
    private SqlScripts sqlScriptsFilterData;
    private List<List<CustomQueryColumn>> records;
    private List<CustomQueryColumn> resultColumns;
    /**
     * Keys are the 1-based item ids given to the table. An item id arriving in a table event
     * therefore maps straight back to its query row.
     */
    private Map<Long, List<CustomQueryColumn>> rowsMap;
    
    public UserQueryResultPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
    		UserQueryResultView view, CustomQuerySelect resultList, SqlScripts sqlScriptsFilterData) {
        super(globalEventBus, presenterEventBus, proxy, view);
        this.view = view;
        this.sqlScriptsFilterData = sqlScriptsFilterData;
        this.records = resultList.getResultList();
        this.resultColumns = resultList.getResultColumns();
        rowsMap = new HashMap<>();
        init();
    }

    private void init() {
    	view.setViewCaption(sqlScriptsFilterData.getNaziv());
        setDefaultFilterValues(sqlScriptsFilterData);
        view.init(sqlScriptsFilterData, null);
		// Columns must exist before rows are added, since each row value is set per column name.
		view.addResultTable(getProxy(), getTablePropertyParamsMap());
		searchAndUpdateTableWithResults();
    }
    
    private void setDefaultFilterValues(SqlScripts sqlScriptsFilterData) {
	}
    
    private Map<String, TablePropertyParams> getTablePropertyParamsMap(){
    	// Insertion order is kept, so table columns appear in query column order.
    	Map<String, TablePropertyParams> tablePropertyParamsMap = new LinkedHashMap<>();
    	// No columns gives an empty map and a table without columns.
    	if(Utils.isNullOrEmpty(resultColumns)) {
    		return tablePropertyParamsMap;
    	}
    	// Each column's type is the class of the value held in the column descriptor, so a null
    	// value there throws a `NullPointerException`. Caption and property name are both the raw
    	// column name and are not translated.
    	for(int i = 0; i < resultColumns.size(); i++) {
    		CustomQueryColumn column = resultColumns.get(i);
    		((Map) tablePropertyParamsMap).put(column.getColumnName(), createTableFieldProperty(column.getColumnName(), column.getColumnName(), column.getColumnValue().getClass()));
    	}
    	return tablePropertyParamsMap;
    }
    
    // HID_ columns carry the owner/vessel IDs used for navigation and are not shown
    private boolean isColumnVisible(String columnName) {
    	// The match ignores case, so "hid_yacht" is hidden too.
    	return !columnName.toUpperCase().equals("HID_OWNER") && !columnName.toUpperCase().equals("HID_YACHT");
    }
    
    private TableFieldProperty createTableFieldProperty(String name, String caption, Class<?> returnType) {
		TableFieldProperty tableFieldProperty = new TableFieldProperty();
		tableFieldProperty.setPropertyName(name);
		tableFieldProperty.setCaptionKey(caption);
		tableFieldProperty.setTranslateCaption(false);
		tableFieldProperty.setReturnType(returnType);
		tableFieldProperty.setVisible(isColumnVisible(name));
		// The time part is shown only when the type is `LocalDateTime` or a supertype of it.
		tableFieldProperty.setTimeVisible(Objects.nonNull(returnType) && returnType.isAssignableFrom(LocalDateTime.class));
		return tableFieldProperty;
	}
    
    private Object getColumnValueBasedOnType(CustomQueryColumn column) {
    	return column.getColumnValue();
    }
    
    private void searchAndUpdateTableWithResults() {
    	try {
    		// Numbering starts at 1 and rises per row. The third row becomes item 3 and is stored
    		// under 3L, which is how events find it again.
    		long recordNumber = 1L;
    		for(List<CustomQueryColumn> row : records) {
    			rowsMap.put(recordNumber, row);
    			// The id is boxed as a `Long` so ids coming back in events match the `Long` keys
    			// of `rowsMap`.
    			view.addItem(new Long(recordNumber));
    			for(CustomQueryColumn column : row) {
    				view.addProperty(recordNumber, column.getColumnName(), getColumnValueBasedOnType(column));
    			}
    			recordNumber++;
    		}
    	}catch(Exception ex) {
    		ex.printStackTrace();
    		view.showError(ex.getMessage());
    	}
    }
    
    /**
     * Returns the first cell whose name, ignoring case, is one of the vessel id spellings, or null
     * if none matches. The value is cast to `BigDecimal`, so a matching cell holding another type
     * throws a `ClassCastException`.
     */
    private Long getVesselIdFromRow(List<CustomQueryColumn> row) {
    	for(CustomQueryColumn column : row) {
    		if(column.getColumnName().toLowerCase().equals("idplovila") || column.getColumnName().toUpperCase().equals("HID_YACHT")
    				|| column.getColumnName().toUpperCase().equals("ID_PLOVILA") || column.getColumnName().toUpperCase().equals("ID_PLOVILO")
    				|| column.getColumnName().toUpperCase().equals("IDPLOVILO") || column.getColumnName().toUpperCase().equals("ID_YACHT")) {
    			return NumberUtils.getLongFromBigDecimal((BigDecimal) column.getColumnValue());
    		}
    	}
    	return null;
    }
    
    /**
     * Same scan as the vessel lookup but over the owner id spellings, with the same `BigDecimal`
     * cast.
     */
    private Long getOwnerIdFromRow(List<CustomQueryColumn> row) {
    	for(CustomQueryColumn column : row) {
    		if(column.getColumnName().toLowerCase().equals("idkupca") || column.getColumnName().toUpperCase().equals("HID_OWNER")
    				|| column.getColumnName().toUpperCase().equals("ID_KUPCA") || column.getColumnName().toUpperCase().equals("ID_LASTNIKA")
    				|| column.getColumnName().toUpperCase().equals("IDLASTNIKA") || column.getColumnName().toUpperCase().equals("ID_OWNER")) {
    			return NumberUtils.getLongFromBigDecimal((BigDecimal) column.getColumnValue());
    		}
    	}
    	return null;
    }
    
    @Subscribe
    public void handleEvent(TableSelectionChangedEvent event) {
    	if(Objects.nonNull(event.getItemID())) {
    		List<CustomQueryColumn> row = rowsMap.get(event.getItemID());
    		Long idPlovila = getVesselIdFromRow(row);
    		Long idLastnika = getOwnerIdFromRow(row);
    		// The vessel id wins: a row with both ids opens the vessel owner view. Only when no
    		// vessel id is found is the owner entity loaded and shown.
    		if(Objects.nonNull(idPlovila)) {
    			view.showVesselOwnerInfoView(idPlovila);
    		}else if(Objects.nonNull(idLastnika)) {
    			Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, idLastnika);
    			view.showOwnerInfoView(kupci);
    		}
    	}
    }

    @Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getItemID())) {
    		List<CustomQueryColumn> row = rowsMap.get(event.getItemID());
    		// Right-click looks only for an owner id, so rows with just a vessel id do nothing.
    		Long idLastnika = getOwnerIdFromRow(row);
    		if(Objects.nonNull(idLastnika)) {
    			Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, idLastnika);
    			view.showOwnerInfoView(kupci);
    		}
		}
	}
    
    @Subscribe
    public void handleEvent(ExportEvents.ExportTableDataEvent event) {
    	tryToExportAllTableResults();
    }

    /**
     * Exports every record and every column, hidden ones included, not just what the table shows.
     * A `CheckException` becomes a warning and an `IrmException` becomes an error.
     */
    private void tryToExportAllTableResults() {
    	try {
			FileByteData exportTableFileData = getEjbProxy().getSpreadsheet().generateSpreadsheetFileFromCustomResults(getMarinaProxy(), records, resultColumns);
			view.showFileDownloadView(exportTableFileData);
			
    	} catch (CheckException e) {
    		view.showWarning(e.getMessage());
    	} catch (IrmException e) {
    		view.showError(e.getMessage());
    	}
    }
    
    @Subscribe
    public void handleEvent(ButtonSearchClickedEvent event) {
    }

    @Subscribe
    public void handleEvent(ButtonClearClickedEvent event) {
    }
    
    public SqlScripts getSqlScriptsFilterData() {
    	return sqlScriptsFilterData;
    }
    
}
