/*
 * Event that a field got focus, carrying its id.
 */
package si.galsavo.webcommon.events.base;

public class FieldFocusEvent {

	private String id;

	public FieldFocusEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
