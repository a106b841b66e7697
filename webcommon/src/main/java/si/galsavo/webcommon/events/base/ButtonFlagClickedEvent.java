/*
 * Click event of the flag button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonFlagClickedEvent {

	private String id;

	public ButtonFlagClickedEvent() {
	}

	public ButtonFlagClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
