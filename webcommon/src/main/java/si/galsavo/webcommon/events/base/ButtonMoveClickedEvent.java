/*
 * Click event of the move button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonMoveClickedEvent {

	private String id;

	public ButtonMoveClickedEvent() {
	}

	public ButtonMoveClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
