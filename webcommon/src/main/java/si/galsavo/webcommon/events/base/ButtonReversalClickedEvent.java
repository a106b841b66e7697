/*
 * Click event of the reversal button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonReversalClickedEvent {

	private String id;

	public ButtonReversalClickedEvent() {
	}

	public ButtonReversalClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
