/*
 * Click event of the berth button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonBerthClickedEvent {

	private String id;

	public ButtonBerthClickedEvent() {
	}

	public ButtonBerthClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
