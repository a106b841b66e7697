/*
 * Click event of the back button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonBackClickedEvent {

	private String id;

	public ButtonBackClickedEvent() {
	}

	public ButtonBackClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
