/*
 * Wraps the EventJSON from the browser's onEventClicked call; the setter lets subscribers replace
 * it.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineEventClickedEvent {
    
	private EventJSON eventJSON;

    public TimelineEventClickedEvent(EventJSON eventJSON) {
    	this.eventJSON = eventJSON;
    }

	public EventJSON getEventJSON() {
		return eventJSON;
	}

	public void setEventJSON(EventJSON eventJSON) {
		this.eventJSON = eventJSON;
	}
}
