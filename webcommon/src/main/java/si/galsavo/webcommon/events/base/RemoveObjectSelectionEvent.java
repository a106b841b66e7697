/*
 * Event to remove an object selection; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class RemoveObjectSelectionEvent {

	private String id;

	public RemoveObjectSelectionEvent() {
	}

	public RemoveObjectSelectionEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
