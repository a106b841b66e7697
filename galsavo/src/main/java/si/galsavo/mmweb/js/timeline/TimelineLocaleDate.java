/*
 * Provides one locale's month and weekday names as four arrays, read from
 * java.text.DateFormatSymbols once in the constructor. The constructor trims the raw symbol arrays
 * to twelve months and seven days. Getters and setters then expose the arrays as bean properties.
 */
package si.galsavo.mmweb.js.timeline;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class TimelineLocaleDate {

	private String month_full[];
	private String month_short[];
	private String day_full[];
	private String day_short[];

	public TimelineLocaleDate(Locale locale) {
		DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(locale);
		//dates starts with empty item, needs to be removed
		month_full = Arrays.copyOfRange(dateFormatSymbols.getMonths(), 0, 12);
		month_short = Arrays.copyOfRange(dateFormatSymbols.getShortMonths(), 0, 12);
		// Weekday arrays are indexed by Calendar.SUNDAY (1) through Calendar.SATURDAY (7), so
		// starting at 1 gives seven Sunday-first names.
		day_full = Arrays.copyOfRange(dateFormatSymbols.getWeekdays(), 1, dateFormatSymbols.getWeekdays().length);
		day_short = Arrays.copyOfRange(dateFormatSymbols.getShortWeekdays(), 1, dateFormatSymbols.getShortWeekdays().length);
	}

	public String[] getMonth_full() {
		return month_full;
	}

	/**
	 * Setters store any array as given, so the 12 and 7 lengths hold only for constructor values.
	 */
	public void setMonth_full(String[] month_full) {
		this.month_full = month_full;
	}

	public String[] getMonth_short() {
		return month_short;
	}

	public void setMonth_short(String[] month_short) {
		this.month_short = month_short;
	}

	public String[] getDay_full() {
		return day_full;
	}

	public void setDay_full(String[] day_full) {
		this.day_full = day_full;
	}

	public String[] getDay_short() {
		return day_short;
	}

	public void setDay_short(String[] day_short) {
		this.day_short = day_short;
	}
}
