/*
 * Click event of the close button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonCloseClickedEvent {

	private String id;

	public ButtonCloseClickedEvent() {
	}

	public ButtonCloseClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
