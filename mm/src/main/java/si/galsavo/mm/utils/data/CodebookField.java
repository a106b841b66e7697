/*
 * Holds the description of one field: an identifier, a display caption, a value type and a flag
 * saying whether it is an identifier field. All four are set by the constructor and can each be
 * replaced later through its setter.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class CodebookField implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fieldId;
	private String caption;
	/**
	 * The type is an unbounded Class reference, so any class can be recorded, and nothing here
	 * checks it against real values.
	 */
	private Class<?> type;
	private boolean idField;

	public CodebookField(String fieldId, String caption, Class<?> type, boolean idField) {
		this.fieldId = fieldId;
		this.caption = caption;
		this.type = type;
		this.idField = idField;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public boolean isIdField() {
		return idField;
	}

	public void setIdField(boolean idField) {
		this.idField = idField;
	}
}
