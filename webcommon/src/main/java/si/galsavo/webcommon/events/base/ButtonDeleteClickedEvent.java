/*
 * Click event of the delete button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonDeleteClickedEvent {

	private String id;

	public ButtonDeleteClickedEvent() {
	}

	public ButtonDeleteClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
