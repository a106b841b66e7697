/*
 * Pairs a column name with its value, typed as Object so any value fits, null included. It can be
 * built empty and filled through setters, or given both parts at once.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class CustomQueryColumn implements Serializable {
	private static final long serialVersionUID = 1L;

	private String columnName;
	private Object columnValue;

	public CustomQueryColumn() {
	}

	public CustomQueryColumn(String columnName, Object columnValue) {
		this.columnName = columnName;
		this.columnValue = columnValue;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Object getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(Object columnValue) {
		this.columnValue = columnValue;
	}
}
