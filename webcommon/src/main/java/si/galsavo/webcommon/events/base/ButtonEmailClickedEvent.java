/*
 * Click event of the email button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonEmailClickedEvent {

	private String id;

	public ButtonEmailClickedEvent() {
	}

	public ButtonEmailClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
