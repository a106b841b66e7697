/*
 * Click event of the search button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonSearchClickedEvent {

	private String id;

	public ButtonSearchClickedEvent() {
	}

	public ButtonSearchClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
