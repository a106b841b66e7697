/*
 * Click event of the vessel button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonVesselClickedEvent {

	private String id;

	public ButtonVesselClickedEvent() {
	}

	public ButtonVesselClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
