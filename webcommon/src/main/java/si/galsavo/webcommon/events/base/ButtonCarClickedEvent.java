/*
 * Event holding a string id; the no-argument constructor leaves it null.
 */
package si.galsavo.webcommon.events.base;

public class ButtonCarClickedEvent {

	private String id;

	public ButtonCarClickedEvent() {
	}

	public ButtonCarClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
