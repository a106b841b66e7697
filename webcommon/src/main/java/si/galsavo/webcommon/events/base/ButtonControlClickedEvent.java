/*
 * Click event of the control button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonControlClickedEvent {

	private String id;

	public ButtonControlClickedEvent() {
	}

	public ButtonControlClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
