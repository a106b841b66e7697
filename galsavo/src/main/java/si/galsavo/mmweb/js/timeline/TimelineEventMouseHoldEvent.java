/*
 * Wraps the EventJSON from the browser's onEventMouseHold call; the setter lets subscribers
 * replace it.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineEventMouseHoldEvent {

	private EventJSON eventJSON;

    public TimelineEventMouseHoldEvent(EventJSON eventJSON) {
    	this.eventJSON = eventJSON;
    }

	public EventJSON getEventJSON() {
		return eventJSON;
	}

	public void setEventJSON(EventJSON eventJSON) {
		this.eventJSON = eventJSON;
	}
}
