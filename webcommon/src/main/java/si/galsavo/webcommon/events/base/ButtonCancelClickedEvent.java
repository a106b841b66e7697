/*
 * Click event of the cancel button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonCancelClickedEvent {

	private String id;

	public ButtonCancelClickedEvent() {
	}

	public ButtonCancelClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
