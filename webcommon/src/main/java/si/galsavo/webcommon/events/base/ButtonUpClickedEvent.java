/*
 * Click event of the up button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonUpClickedEvent {

	private String id;

	public ButtonUpClickedEvent() {
	}

	public ButtonUpClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
