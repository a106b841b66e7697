/*
 * Click event of the table button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonTableClickedEvent {

	private String id;

	public ButtonTableClickedEvent() {
	}

	public ButtonTableClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
