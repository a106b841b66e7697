/*
 * A mutable bean holding ids, display text, colors, flags, a level and two date strings. The date
 * getters turn those strings into java.time values through the shared formatter and return null
 * when the text is absent or blank.
 */
package si.galsavo.mmweb.js.timeline;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * One scheduler event as the client connector sends and receives it; dates are text in the pattern
 * MM/dd/yyyy HH:mm, the pattern the presenters format them with.
 */
public class EventJSON {

	/**
	 * Package-private so that parse and other classes in this package share one formatter. In this
	 * pattern the month comes before the day and HH means hours 0 to 23, so text without the time
	 * part, or with seconds added, does not parse.
	 */
	static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm");

	private Long id;
	private Long id2;
	private Long id3;
	private Long id4;
	private Long idY;
	private String text;
	private String textColor;
	private String color;
	/**
	 * The dates are kept as raw text; every call to a date getter parses them again, and the
	 * result is not cached.
	 */
	private String start_date;
	private String end_date;
	private boolean draggable;
	private String eventName;
	private boolean eventResource;
	private boolean idManualCreated;
	// an item without a level is a top-level one (the STC presenters compare it with 0 and 1)
	private Integer level = 0;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId2() {
		return id2;
	}

	public void setId2(Long id2) {
		this.id2 = id2;
	}

	public Long getId3() {
		return id3;
	}

	public void setId3(Long id3) {
		this.id3 = id3;
	}

	public Long getId4() {
		return id4;
	}

	public void setId4(Long id4) {
		this.id4 = id4;
	}

	public Long getIdY() {
		return idY;
	}

	public void setIdY(Long idY) {
		this.idY = idY;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public boolean isEventResource() {
		return eventResource;
	}

	public void setEventResource(boolean eventResource) {
		this.eventResource = eventResource;
	}

	public boolean isIdManualCreated() {
		return idManualCreated;
	}

	public void setIdManualCreated(boolean idManualCreated) {
		this.idManualCreated = idManualCreated;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * This getter throws DateTimeParseException when the stored text is not blank and does not
	 * match the pattern; it returns null only when the text is null or blank.
	 */
	public LocalDateTime getStartLocalDateTime() {
		return parse(start_date);
	}

	public LocalDateTime getEndLocalDateTime() {
		return parse(end_date);
	}

	/**
	 * Drops the time of day, so two events on the same day at different hours give equal LocalDate
	 * values.
	 */
	public LocalDate getStartLocalDate() {
		LocalDateTime dateTime = getStartLocalDateTime();
		return dateTime == null ? null : dateTime.toLocalDate();
	}

	public LocalDate getEndLocalDate() {
		LocalDateTime dateTime = getEndLocalDateTime();
		return dateTime == null ? null : dateTime.toLocalDate();
	}

	/**
	 * The text is trimmed before the check and before parsing, so surrounding spaces are accepted,
	 * and text made only of spaces counts as absent and gives null instead of an exception.
	 */
	static LocalDateTime parse(String dateTime) {
		return dateTime == null || dateTime.trim().isEmpty() ? null : LocalDateTime.parse(dateTime.trim(), DATE_TIME_FORMAT);
	}
}
