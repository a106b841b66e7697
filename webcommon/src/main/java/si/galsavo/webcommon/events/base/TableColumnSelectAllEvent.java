/*
 * Event to select a whole table column, carrying its id.
 */
package si.galsavo.webcommon.events.base;

public class TableColumnSelectAllEvent {

	private String id;

	public TableColumnSelectAllEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
