/*
 * Click event of the down button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonDownClickedEvent {

	private String id;

	public ButtonDownClickedEvent() {
	}

	public ButtonDownClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
