/*
 * Event carrying a table column's id and its new value as any object.
 */
package si.galsavo.webcommon.events.base;

public class TableColumnValueChangedEvent {

	private String id;
	private Object value;

	public TableColumnValueChangedEvent(String id, Object value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public Object getValue() {
		return value;
	}

}
