package si.galsavo.mmweb.js.timeline;

import java.time.LocalDateTime;

/**
 * Posted on a double click outside any event; holds the clicked time as the client sends it.
 */
public class TimelineEmptyDoubleClickEvent {

	private String date;

	public TimelineEmptyDoubleClickEvent(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public LocalDateTime getDateTime() {
		return EventJSON.parse(date);
	}
}
