/*
 * Click event of the print button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonPrintClickedEvent {

	private String id;

	public ButtonPrintClickedEvent() {
	}

	public ButtonPrintClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
