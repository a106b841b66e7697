/*
 * Click event of the app form button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonAppFormClickedEvent {

	private String id;

	public ButtonAppFormClickedEvent() {
	}

	public ButtonAppFormClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
