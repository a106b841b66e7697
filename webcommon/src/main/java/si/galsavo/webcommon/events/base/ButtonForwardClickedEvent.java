/*
 * Click event of the forward button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonForwardClickedEvent {

	private String id;

	public ButtonForwardClickedEvent() {
	}

	public ButtonForwardClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
