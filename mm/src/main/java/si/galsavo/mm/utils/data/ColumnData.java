/*
 * Describes a column by identifier, value type and an identifier-field flag. All three are fixed
 * at construction because no setters exist.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

public class ColumnData implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	private String id;
	private Class<?> type;
	private boolean idField;

	public ColumnData(String id, Class<?> type, boolean idField) {
		this.id = id;
		this.type = type;
		this.idField = idField;
	}

	@TableProperties(captionKey = "COLUMN_NS")
	public String getId() {
		return id;
	}

	public Class<?> getType() {
		return type;
	}

	public boolean isIdField() {
		return idField;
	}

	/**
	 * getValue, getName and getInternalDesc all return the same id, so the identifier serves as
	 * the column's value, name and description alike.
	 */
	@Override
	public Object getValue() {
		return id;
	}

	@Override
	public String getName() {
		return id;
	}

	@Override
	public String getInternalDesc() {
		return id;
	}
}
