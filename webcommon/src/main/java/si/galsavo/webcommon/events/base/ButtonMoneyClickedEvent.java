/*
 * Click event of the money button; its id stays null without an argument.
 */
package si.galsavo.webcommon.events.base;

public class ButtonMoneyClickedEvent {

	private String id;

	public ButtonMoneyClickedEvent() {
	}

	public ButtonMoneyClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
