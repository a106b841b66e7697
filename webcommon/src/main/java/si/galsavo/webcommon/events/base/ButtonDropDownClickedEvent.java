/*
 * Click event of the drop-down button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonDropDownClickedEvent {

	private String id;

	public ButtonDropDownClickedEvent() {
	}

	public ButtonDropDownClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
