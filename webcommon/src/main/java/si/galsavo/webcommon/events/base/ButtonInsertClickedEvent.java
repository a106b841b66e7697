/*
 * Click event of the insert button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonInsertClickedEvent {

	private String id;

	public ButtonInsertClickedEvent() {
	}

	public ButtonInsertClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
