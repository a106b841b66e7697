/*
 * Click event of the edit button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonEditClickedEvent {

	private String id;

	public ButtonEditClickedEvent() {
	}

	public ButtonEditClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
