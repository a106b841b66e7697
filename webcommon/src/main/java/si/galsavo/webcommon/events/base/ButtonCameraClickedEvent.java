/*
 * Click event of the camera button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonCameraClickedEvent {

	private String id;

	public ButtonCameraClickedEvent() {
	}

	public ButtonCameraClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
