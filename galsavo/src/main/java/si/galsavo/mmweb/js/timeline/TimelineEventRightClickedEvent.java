/*
 * Wraps the EventJSON from the browser's onEventRightClick call; the setter lets subscribers
 * replace it.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineEventRightClickedEvent {

	private EventJSON eventJSON;

    public TimelineEventRightClickedEvent(EventJSON eventJSON) {
    	this.eventJSON = eventJSON;
    }

	public EventJSON getEventJSON() {
		return eventJSON;
	}

	public void setEventJSON(EventJSON eventJSON) {
		this.eventJSON = eventJSON;
	}
}
