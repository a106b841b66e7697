/*
 * Event carrying an inserted LocalDate and its source id; the date is not checked for null.
 */
package si.galsavo.webcommon.events.base;

import java.time.LocalDate;

public class DateInsertedEvent {

	private String id;
	private LocalDate date;

	public DateInsertedEvent(String id, LocalDate date) {
		this.id = id;
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public LocalDate getDate() {
		return date;
	}

}
