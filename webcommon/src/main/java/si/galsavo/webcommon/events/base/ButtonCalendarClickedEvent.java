/*
 * Click event of the calendar button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonCalendarClickedEvent {

	private String id;

	public ButtonCalendarClickedEvent() {
	}

	public ButtonCalendarClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
