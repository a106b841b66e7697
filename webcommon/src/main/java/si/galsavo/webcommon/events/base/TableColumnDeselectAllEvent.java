/*
 * Event to deselect a whole table column, carrying its id.
 */
package si.galsavo.webcommon.events.base;

public class TableColumnDeselectAllEvent {

	private String id;

	public TableColumnDeselectAllEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
