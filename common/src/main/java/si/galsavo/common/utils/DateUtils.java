/*
 * Converts between java.util.Date and java.time types in the system default zone, parses 24-hour
 * time strings, compares dates and builds year and time option lists for selection controls. Most
 * methods return null for null input. The before/after checks return false instead, the time list
 * comes back empty, and the year list throws.
 */
package si.galsavo.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Const;

public final class DateUtils {

	/**
	 * Accepts one- or two-digit hours, as in "7:05" and "17:05", but requires two-digit minutes.
	 */
	private static final DateTimeFormatter TIME_24H = DateTimeFormatter.ofPattern("H:mm");

	private DateUtils() {
	}

	public static LocalDate convertDateToLocalDate(Date date) {
		if (date == null) {
			return null;
		}
		// java.sql.Date throws on toInstant, so it is converted through its own toLocalDate.
		if (date instanceof java.sql.Date) {
			return ((java.sql.Date) date).toLocalDate();
		}
		return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	public static LocalDateTime convertDateToLocalDateTime(Date date) {
		if (date == null) {
			return null;
		}
		// Copying into a plain Date avoids subclass toInstant overrides, such as the one in
		// java.sql.Date that throws.
		return new Date(date.getTime()).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
	}

	public static Date convertLocalDateToDate(LocalDate date) {
		// The result is midnight at the start of that day in the system zone.
		return date == null ? null : Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public static Date convertLocalDateTimeToDate(LocalDateTime dateTime) {
		return dateTime == null ? null : Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * A null serverZone falls back to the system zone. For example, 10:00 in a zone at UTC+2
	 * becomes 08:00.
	 */
	public static LocalDateTime convertServersLocalDateTimeToUTCLocalDateTime(LocalDateTime dateTime, ZoneId serverZone) {
		if (dateTime == null) {
			return null;
		}
		ZoneId zone = serverZone == null ? ZoneId.systemDefault() : serverZone;
		return dateTime.atZone(zone).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
	}

	/**
	 * The pattern uses DateTimeFormatter letters, which are case-sensitive (MM is month, mm is
	 * minute).
	 */
	public static String formatDateByPattern(LocalDate date, String pattern) {
		return date == null ? null : DateTimeFormatter.ofPattern(pattern).format(date);
	}

	public static LocalTime getLocalTimeFrom24HourTimeString(String time) {
		if (StringUtils.isBlank(time)) {
			return null;
		}
		// Surrounding spaces are trimmed. Bad input such as "25:00" or "7:5" throws
		// DateTimeParseException.
		return LocalTime.parse(time.trim(), TIME_24H);
	}

	/**
	 * A null date or a blank time gives null.
	 */
	public static LocalDateTime getLocalDateTimeFromDateAnd24HourTimeString(LocalDate date, String time) {
		LocalTime localTime = getLocalTimeFrom24HourTimeString(time);
		if (date == null || localTime == null) {
			return null;
		}
		return date.atTime(localTime);
	}

	/**
	 * Whole minutes are taken, so seconds are dropped, then divided by Const.SIXTY to two decimals
	 * with HALF_UP. The result is negative when to is before from.
	 */
	public static BigDecimal getHoursBetweenLocalDateTimes(LocalDateTime from, LocalDateTime to) {
		if (from == null || to == null) {
			return null;
		}
		long minutes = Duration.between(from, to).toMinutes();
		return BigDecimal.valueOf(minutes).divide(Const.SIXTY, 2, RoundingMode.HALF_UP);
	}

	/**
	 * Returns false when either date is null, not only when the order fails.
	 */
	public static boolean isLocalDateBeforeOrEqualToAnotherLocalDate(LocalDate date, LocalDate another) {
		return date != null && another != null && !date.isAfter(another);
	}

	public static boolean isLocalDateAfterOrEqualToAnotherLocalDate(LocalDate date, LocalDate another) {
		return date != null && another != null && !date.isBefore(another);
	}

	/**
	 * Two nulls count as equal; a single null does not.
	 */
	public static boolean areLocalDatesEqualWithNullValuesCountAsEqual(LocalDate date1, LocalDate date2) {
		return Objects.equals(date1, date2);
	}

	public static boolean areLocalDateTimesEqualWithNullValuesCountAsEqual(LocalDateTime date1, LocalDateTime date2) {
		return Objects.equals(date1, date2);
	}

	/**
	 * Saturday moves forward two days and Sunday one, both landing on the following Monday. Other
	 * days come back unchanged.
	 */
	public static LocalDate getCurrentDateOrFirstWorkingDayOnWeekend(LocalDate date) {
		if (date == null) {
			return null;
		}
		if (date.getDayOfWeek() == DayOfWeek.SATURDAY) {
			return date.plusDays(2);
		}
		if (date.getDayOfWeek() == DayOfWeek.SUNDAY) {
			return date.plusDays(1);
		}
		return date;
	}

	/**
	 * Both end years are included, and each value is the year as an Integer. When to has an
	 * earlier year than from, the list is empty. A null date throws NullPointerException.
	 */
	public static List<NameValueData> getYearsAsNameValueDataObjectsBetweenDates(LocalDate from, LocalDate to) {
		List<NameValueData> years = new ArrayList<>();
		for (int year = from.getYear(); year <= to.getYear(); year++) {
			years.add(new NameValueData<>(String.valueOf(year), year));
		}
		return years;
	}

	public static List<NameValueData> getTimesAsNameValueDataObjectsBetweenTimesByMinuteStep(Locale locale, LocalTime from,
			LocalTime to, int minuteStep) {
		List<NameValueData> times = new ArrayList<>();
		if (from == null || to == null || minuteStep <= 0) {
			return times;
		}
		// The caption follows the locale's short time style, for example "1:30 PM" in US English.
		// The value is always HH:mm, so stored values do not depend on locale.
		DateTimeFormatter captionFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
				.withLocale(locale == null ? Locale.getDefault() : locale);
		DateTimeFormatter valueFormatter = DateTimeFormatter.ofPattern("HH:mm");
		LocalTime time = from;
		// Both ends are included when the steps land exactly on to.
		while (!time.isAfter(to)) {
			times.add(new NameValueData<>(captionFormatter.format(time), valueFormatter.format(time)));
			LocalTime next = time.plusMinutes(minuteStep);
			// LocalTime wraps at midnight, so a step past 23:59 would come back to an earlier time
			// and loop forever. Stopping when next is not after time prevents this: 23:00 to 23:59
			// with step 30 gives 23:00 and 23:30, then 00:00 stops the loop.
			if (!next.isAfter(time)) {
				break;
			}
			time = next;
		}
		return times;
	}
}
