/*
 * Click event of the file button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonFileClickedEvent {

	private String id;

	public ButtonFileClickedEvent() {
	}

	public ButtonFileClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
