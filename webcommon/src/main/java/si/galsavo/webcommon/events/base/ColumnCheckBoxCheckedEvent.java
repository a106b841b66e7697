/*
 * Event for a checkbox toggled in a table column, carrying the column id, the new checked state
 * and either an item id or a bean.
 */
package si.galsavo.webcommon.events.base;

public class ColumnCheckBoxCheckedEvent {

	private Object itemId;
	private String columnId;
	private Object bean;
	private boolean checked;

	/**
	 * Sets itemId and leaves bean null, while the other constructor does the reverse, so readers
	 * must handle either one being null.
	 */
	public ColumnCheckBoxCheckedEvent(Object itemId, String columnId, boolean checked) {
		this.itemId = itemId;
		this.columnId = columnId;
		this.checked = checked;
	}

	public ColumnCheckBoxCheckedEvent(String columnId, Object bean, boolean checked) {
		this.columnId = columnId;
		this.bean = bean;
		this.checked = checked;
	}

	public Object getItemId() {
		return itemId;
	}

	public String getColumnId() {
		return columnId;
	}

	public Object getBean() {
		return bean;
	}

	public boolean isChecked() {
		return checked;
	}

}
