/*
 * Wraps the EventJSON from the browser's onEventAdded call; the setter lets subscribers replace
 * it.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineEventAddedEvent {

    private EventJSON eventJSON;

    public TimelineEventAddedEvent(EventJSON eventJSON) {
        this.eventJSON = eventJSON;
    }

	public EventJSON getEventJSON() {
		return eventJSON;
	}

	public void setEventJSON(EventJSON eventJSON) {
		this.eventJSON = eventJSON;
	}
}
