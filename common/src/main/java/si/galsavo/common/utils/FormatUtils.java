/*
 * Formats numbers and dates as text by locale or pattern. A null locale means the JVM default, and
 * a null value gives an empty string rather than null. Formatter objects are created on each call,
 * so no formatter is shared between threads.
 */
package si.galsavo.common.utils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {

	/**
	 * Grouped thousands with exactly two decimals, so 1234.5 becomes "1,234.50" in English.
	 */
	public static final String DEFAULT_NUMBER_PATTERN = "#,##0.00";

	private FormatUtils() {
	}

	private static Locale orDefault(Locale locale) {
		return locale == null ? Locale.getDefault() : locale;
	}

	public static String formatNumberByLocale(Number value, Locale locale) {
		return formatNumberByPatternAndLocale(value, DEFAULT_NUMBER_PATTERN, locale);
	}

	public static String formatNumberByPatternAndLocale(Number value, String pattern, Locale locale) {
		if (value == null) {
			return "";
		}
		// A blank pattern falls back to the default pattern.
		String usedPattern = StringUtils.isBlank(pattern) ? DEFAULT_NUMBER_PATTERN : pattern;
		// DecimalFormat rounds HALF_EVEN by default, so 0.125 shows as "0.12" with the default
		// pattern.
		return new DecimalFormat(usedPattern, DecimalFormatSymbols.getInstance(orDefault(locale))).format(value);
	}

	/**
	 * Significant decimals are never cut: the maximum number of fraction digits grows to the
	 * value's own scale once trailing zeros are stripped. With the default pattern, 1.23456 gives
	 * "1.23456" while 1.5 still gives "1.50".
	 */
	public static String formatNumberByPatternAndLocalePrecisely(Number value, String pattern, Locale locale) {
		if (value == null) {
			return "";
		}
		String usedPattern = StringUtils.isBlank(pattern) ? DEFAULT_NUMBER_PATTERN : pattern;
		DecimalFormat format = new DecimalFormat(usedPattern, DecimalFormatSymbols.getInstance(orDefault(locale)));
		// Going through toString measures a Double by its printed digits, so 0.1 has scale 1. A
		// value such as 100 strips to a negative scale and leaves the format unchanged.
		BigDecimal decimal = new BigDecimal(value.toString()).stripTrailingZeros();
		if (decimal.scale() > format.getMaximumFractionDigits()) {
			format.setMaximumFractionDigits(decimal.scale());
		}
		return format.format(value);
	}

	public static String formatDateByPattern(Date date, String pattern) {
		// SimpleDateFormat is not thread-safe, so a new one is made on each call. It uses the
		// default locale and time zone.
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	public static String formatDateByLocale(Date date, Locale locale) {
		// SHORT style takes the locale's day/month order and usually a two-digit year.
		return date == null ? "" : DateFormat.getDateInstance(DateFormat.SHORT, orDefault(locale)).format(date);
	}

	public static String formatTimeByLocale(Date date, Locale locale) {
		return date == null ? "" : DateFormat.getTimeInstance(DateFormat.SHORT, orDefault(locale)).format(date);
	}

	public static String formatDateAndTimeByLocale(Date date, Locale locale) {
		return date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, orDefault(locale)).format(date);
	}

	public static String formatLocalDateTimeByPattern(LocalDateTime dateTime, String pattern) {
		return dateTime == null ? "" : DateTimeFormatter.ofPattern(pattern).format(dateTime);
	}

	public static String formatLocalDateTimeIn24HourTime(LocalDateTime dateTime) {
		// Two-digit 24-hour time, such as 09:05.
		return formatLocalDateTimeByPattern(dateTime, "HH:mm");
	}

	public static String formatLocalDateWithShortStyleByLocale(LocalDate date, Locale locale) {
		return date == null ? "" : DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(orDefault(locale)).format(date);
	}

	public static String formatLocalDateTimeWithShortStyleByLocale(LocalDateTime dateTime, Locale locale) {
		return dateTime == null ? ""
				: DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withLocale(orDefault(locale)).format(dateTime);
	}
}
