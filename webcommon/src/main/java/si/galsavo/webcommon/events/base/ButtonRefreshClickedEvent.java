/*
 * Click event of the refresh button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonRefreshClickedEvent {

	private String id;

	public ButtonRefreshClickedEvent() {
	}

	public ButtonRefreshClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
