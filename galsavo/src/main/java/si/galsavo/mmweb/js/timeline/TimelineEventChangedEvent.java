/*
 * Wraps the EventJSON from the browser's onEventChanged call; the setter lets subscribers replace
 * it.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineEventChangedEvent {

	private EventJSON eventJSON;

	public TimelineEventChangedEvent(EventJSON eventJSON) {
		this.eventJSON = eventJSON;
	}

	public EventJSON getEventJSON() {
		return eventJSON;
	}

	public void setEventJSON(EventJSON eventJSON) {
		this.eventJSON = eventJSON;
	}
}
