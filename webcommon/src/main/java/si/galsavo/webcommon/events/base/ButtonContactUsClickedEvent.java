/*
 * Click event of the contact-us button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonContactUsClickedEvent {

	private String id;

	public ButtonContactUsClickedEvent() {
	}

	public ButtonContactUsClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
