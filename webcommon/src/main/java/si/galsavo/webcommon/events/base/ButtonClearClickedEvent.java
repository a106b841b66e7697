/*
 * Click event of the clear button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonClearClickedEvent {

	private String id;

	public ButtonClearClickedEvent() {
	}

	public ButtonClearClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
