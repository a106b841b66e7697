/*
 * Immutable day, month and year triple, with month numbered 1 to 12 when taken from a LocalDate.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.time.LocalDate;

public class DayMonthYearData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int day;
	private int month;
	private int year;

	/**
	 * No range check: values such as day 31 with month 2 are stored as given.
	 */
	public DayMonthYearData(int day, int month, int year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}

	public DayMonthYearData(LocalDate date) {
		this(date.getDayOfMonth(), date.getMonthValue(), date.getYear());
	}

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}
}
