/*
 * Click event of the info button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonInfoClickedEvent {

	private String id;

	public ButtonInfoClickedEvent() {
	}

	public ButtonInfoClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
