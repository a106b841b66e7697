/*
 * Static helpers for several jobs: null-or-empty checks on collections, maps and arrays;
 * reflection lookups of getters, setters and ids; java.util.Date arithmetic and day-level
 * comparisons; locale lookups; a percentage change; and colour string conversions. Date arithmetic
 * goes through a Calendar in the JVM default time zone. The day-level comparisons instead convert
 * through DateUtils to LocalDate and compare those. Null inputs mostly give null, false or zero
 * instead of an exception. The colour helpers build on StringUtils parsing, so a bad component
 * becomes null rather than failing.
 */
package si.galsavo.common.utils;

import java.beans.Introspector;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import si.galsavo.common.data.DayMonthYearData;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.Const;

public final class Utils {

	private Utils() {
	}

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotNullOrEmpty(Collection<?> collection) {
		return !isNullOrEmpty(collection);
	}

	public static boolean isNullOrEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isNotNullOrEmpty(Map<?, ?> map) {
		return !isNullOrEmpty(map);
	}

	public static boolean isNullOrEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isNotNullOrEmpty(Object[] array) {
		return !isNullOrEmpty(array);
	}

	public static boolean isNullOrEmpty(byte[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isNotNullOrEmpty(byte[] array) {
		return !isNullOrEmpty(array);
	}

	public static boolean isNullOrEmptyOrFullOfNulls(Collection<?> collection) {
		// Also true when every element is null, such as [null, null].
		return isNullOrEmpty(collection) || collection.stream().allMatch(Objects::isNull);
	}

	public static boolean getPrimitiveFromBoolean(Boolean value) {
		return Boolean.TRUE.equals(value);
	}

	public static <T> Collector<T, ?, Stream<T>> reverseStream() {
		// The whole stream is buffered into a list before reversing, so it cannot be used on an
		// infinite stream; call it as stream.collect(reverseStream()).
		return Collectors.collectingAndThen(Collectors.toList(), list -> {
			Collections.reverse(list);
			return list.stream();
		});
	}

	public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
		// Scans in the map's iteration order. When several keys share the value, the first one met
		// is returned, and null is returned when nothing matches.
		for (Map.Entry<K, V> entry : map.entrySet()) {
			if (Objects.equals(entry.getValue(), value)) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static Map<String, String> convertStringToStringArrayMapToStringToStringMap(Map<String, String[]> map) {
		Map<String, String> result = new LinkedHashMap<>();
		if (map != null) {
			for (Map.Entry<String, String[]> entry : map.entrySet()) {
				String[] values = entry.getValue();
				// Keeps only the first value of each array, and a null or empty array maps to
				// null; LinkedHashMap keeps the source map's iteration order.
				result.put(entry.getKey(), values == null || values.length == 0 ? null : values[0]);
			}
		}
		return result;
	}

	public static <T> List<T> getIdListFromObjectList(Class<T> idClass, List<?> objects) {
		List<T> ids = new ArrayList<>();
		if (objects == null) {
			return ids;
		}
		for (Object object : objects) {
			try {
				// getMethod finds only public methods, inherited ones included. A missing getId is
				// wrapped in an IllegalArgumentException that names the class, and an id whose
				// type is not idClass makes cast throw ClassCastException.
				ids.add(idClass.cast(object.getClass().getMethod("getId").invoke(object)));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("No getId() on " + object.getClass().getName(), e);
			}
		}
		return ids;
	}

	public static Method getMethodFromClassByPropertyName(Class<?> beanClass, String propertyName, boolean getter) {
		// Only the first letter is upper-cased, so "name" looks for getName, isName or setName.
		String capitalized = propertyName.substring(0, 1).toUpperCase(Locale.ROOT) + propertyName.substring(1);
		for (Method method : beanClass.getMethods()) {
			String name = method.getName();
			// First pass: exact bean-style names, with no parameter for getters and one for
			// setters.
			if (getter) {
				if (method.getParameterCount() == 0 && (name.equals("get" + capitalized) || name.equals("is" + capitalized))) {
					return method;
				}
			} else if (method.getParameterCount() == 1 && name.equals("set" + capitalized)) {
				return method;
			}
		}
		// Second pass, reached only when no exact name fits: it compares case-insensitively after
		// stripping the prefix, so property "URL" finds getUrl because decapitalize("Url") is
		// "url". getMethods has no fixed order, so if several methods qualify here, which one is
		// returned is not defined.
		for (Method method : beanClass.getMethods()) {
			String name = method.getName();
			String prefix = getter ? (name.startsWith("is") ? "is" : "get") : "set";
			if (name.startsWith(prefix) && name.length() > prefix.length()
					&& Introspector.decapitalize(name.substring(prefix.length())).equalsIgnoreCase(propertyName)) {
				return method;
			}
		}
		return null;
	}

	private static Calendar calendar(Date date) {
		// Calendar.getInstance uses the JVM default time zone and locale, so every Calendar-based
		// result below depends on the server's zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	public static Date truncDate(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = calendar(date);
		// Zeroing all four time fields gives local midnight of the same day.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static Date addDaysToCurrentDateAndReturnNewDate(Date date, int days) {
		if (date == null) {
			return null;
		}
		Calendar calendar = calendar(date);
		// Calendar.add carries over month and year ends, so 31 January plus one day is 1 February.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	public static Date addYearsToDateAndReturnNewDate(Date date, int years) {
		if (date == null) {
			return null;
		}
		Calendar calendar = calendar(date);
		// Calendar.add clamps the day, so 29 February 2024 plus one year gives 28 February 2025.
		calendar.add(Calendar.YEAR, years);
		return calendar.getTime();
	}

	public static Date addHoursToCurrentDateAndReturnNewDate(Date date, Number hours) {
		if (date == null) {
			return null;
		}
		// Going through the text form of hours keeps fractional values exact. Null hours add
		// nothing, and longValue drops any fraction of a minute.
		long minutes = new BigDecimal(hours == null ? "0" : hours.toString()).multiply(Const.SIXTY).longValue();
		// Adds exact milliseconds, so unlike the Calendar-based methods, a daylight-saving change
		// shifts the wall-clock time.
		return new Date(date.getTime() + minutes * 60_000L);
	}

	public static Date setHoursAndMinutesToCurrentDateAndReturnNewDate(Date date, int hours, int minutes, boolean keepSeconds) {
		if (date == null) {
			return null;
		}
		Calendar calendar = calendar(date);
		// Calendar is lenient by default, so out-of-range values roll over instead of failing;
		// hours 25 lands on 01 of the next day.
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		// With keepSeconds false the result is exactly hh:mm:00.000.
		if (!keepSeconds) {
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		return calendar.getTime();
	}

	public static Date setTimeValueToCurrentDateFromTimeString(Date date, String time, boolean resetSeconds) {
		LocalTime localTime = DateUtils.getLocalTimeFrom24HourTimeString(time);
		// When DateUtils yields no time for the string, the date is returned unchanged.
		if (date == null || localTime == null) {
			return date;
		}
		Calendar calendar = calendar(date);
		calendar.set(Calendar.HOUR_OF_DAY, localTime.getHour());
		calendar.set(Calendar.MINUTE, localTime.getMinute());
		if (resetSeconds) {
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		return calendar.getTime();
	}

	public static Date getDateTime(Date date, Date time) {
		if (date == null || time == null) {
			// A null time returns the given date object itself, not a copy.
			return date;
		}
		Calendar result = calendar(date);
		Calendar timeCalendar = calendar(time);
		result.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
		result.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
		result.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND));
		// Seconds come from time, but milliseconds are always zeroed.
		result.set(Calendar.MILLISECOND, 0);
		return result.getTime();
	}

	public static Date setYearMonthAndDayValuesFromDateButRetainTime(Date dateSource, Date time) {
		// Gives the same result as getDateTime: the day comes from dateSource and the clock time
		// from time.
		return getDateTime(dateSource, time);
	}

	public static DayMonthYearData getDayMonthAndYearFromDate(Date date) {
		return new DayMonthYearData(DateUtils.convertDateToLocalDate(date));
	}

	public static Integer getYearFromDate(Date date) {
		return date == null ? null : DateUtils.convertDateToLocalDate(date).getYear();
	}

	public static int getNumOfDaysBetweenDates(Date dateFrom, Date dateTo) {
		if (dateFrom == null || dateTo == null) {
			return 0;
		}
		LocalDate from = DateUtils.convertDateToLocalDate(dateFrom);
		LocalDate to = DateUtils.convertDateToLocalDate(dateTo);
		// Counts calendar days between the local dates and ignores clock times. 30 March 22:00 to
		// 2 April 01:00 gives 3, and an earlier dateTo gives a negative count.
		return (int) ChronoUnit.DAYS.between(from, to);
	}

	private static int compareWithoutTime(Date date1, Date date2) {
		return DateUtils.convertDateToLocalDate(date1).compareTo(DateUtils.convertDateToLocalDate(date2));
	}

	public static boolean isBeforeWithoutTimeInstance(Date date1, Date date2) {
		// Any null makes these comparisons false; only isEqualWithoutTimeInstanceWithNullEquality
		// treats two nulls as equal.
		return date1 != null && date2 != null && compareWithoutTime(date1, date2) < 0;
	}

	public static boolean isBeforeOrEqualWithoutTimeInstance(Date date1, Date date2) {
		return date1 != null && date2 != null && compareWithoutTime(date1, date2) <= 0;
	}

	public static boolean isAfterWithoutTimeInstance(Date date1, Date date2) {
		return date1 != null && date2 != null && compareWithoutTime(date1, date2) > 0;
	}

	public static boolean isEqualWithoutTimeInstance(Date date1, Date date2) {
		return date1 != null && date2 != null && compareWithoutTime(date1, date2) == 0;
	}

	public static boolean isEqualWithoutTimeInstanceWithNullEquality(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return date1 == null && date2 == null;
		}
		return compareWithoutTime(date1, date2) == 0;
	}

	public static boolean isEqualToWithMinutePrecision(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return date1 == null && date2 == null;
		}
		// Compares whole-minute buckets of epoch time, so 10:00:05 and 10:00:59 match but 10:00:59
		// and 10:01:00 do not.
		return date1.getTime() / 60_000L == date2.getTime() / 60_000L;
	}

	public static boolean doDateIntervalsOverlap(Date from1, Date to1, Date from2, Date to2) {
		// An interval with no start never overlaps anything.
		if (from1 == null || from2 == null) {
			return false;
		}
		// before is strict, so intervals that only touch, one ending at the instant the other
		// starts, still count as overlapping; a null end leaves that interval open-ended.
		boolean firstEndsBeforeSecond = to1 != null && to1.before(from2);
		boolean secondEndsBeforeFirst = to2 != null && to2.before(from1);
		return !firstEndsBeforeSecond && !secondEndsBeforeFirst;
	}

	public static String[] getMonthNamesByCurrentLocale(Locale locale) {
		// getMonths returns thirteen entries, the last one empty for Gregorian calendars; copying
		// twelve drops it.
		return Arrays.copyOf(DateFormatSymbols.getInstance(locale == null ? Locale.getDefault() : locale).getMonths(), 12);
	}

	public static String getDecimalSeparatorForLocale(Locale locale) {
		return String.valueOf(DecimalFormatSymbols.getInstance(locale == null ? Locale.getDefault() : locale).getDecimalSeparator());
	}

	public static List<NameValueData> getAvailableLocalesAsNameValues() {
		List<NameValueData> list = new ArrayList<>();
		for (BaseLocaleID id : BaseLocaleID.values()) {
			// Adds one entry per BaseLocaleID constant in declaration order, named by the locale's
			// English display name, with the code as the value.
			list.add(new NameValueData<>(id.getLocale().getDisplayName(Locale.ENGLISH), id.getCode()));
		}
		return list;
	}

	public static BigDecimal getIncreasedPercentage(BigDecimal oldValue, BigDecimal newValue) {
		// A null or zero old value returns zero instead of dividing by zero.
		if (NumberUtils.isEmptyOrZero(oldValue)) {
			return BigDecimal.ZERO;
		}
		// A null new value counts as zero. Dividing by the absolute old value keeps the sign tied
		// to the direction of change, so going from -50 to -100 is negative. The result has two
		// decimals, rounded half-up.
		return NumberUtils.zeroIfNull(newValue).subtract(oldValue).multiply(Const.ONE_HUNDRED)
				.divide(oldValue.abs(), 2, RoundingMode.HALF_UP);
	}

	public static String getServerName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// Falls back to "localhost" when the local host name cannot be resolved.
			return "localhost";
		}
	}

	public static String getHtmlImageTagFromAttributes(Object id, String name, String url) {
		// A null id is written as the text "null", while a null name or url becomes an empty
		// attribute.
		return "<img id=\"" + escapeHtmlAttribute(String.valueOf(id)) + "\" alt=\"" + escapeHtmlAttribute(StringUtils.emptyIfNull(name))
				+ "\" src=\"" + escapeHtmlAttribute(StringUtils.emptyIfNull(url)) + "\"/>";
	}

	private static String escapeHtmlAttribute(String value) {
		// The ampersand is replaced first; replacing it later would escape again the ampersands of
		// the entities added by the other replacements.
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static String getCommaSeparatedStringFromStringArray(String[] array) {
		// String.join writes null elements as "null".
		return array == null ? null : String.join(",", array);
	}

	public static String getStringCSVFromStringRGBArray(String[] rgb) {
		return getCommaSeparatedStringFromStringArray(rgb);
	}

	public static Integer[] getIntegerRGBArrayFromStringRGBArray(String[] rgb) {
		if (rgb == null) {
			return null;
		}
		Integer[] result = new Integer[rgb.length];
		for (int i = 0; i < rgb.length; i++) {
			// Components that do not parse become null entries, and the array keeps the input
			// length.
			result[i] = StringUtils.getIntegerFromStr(rgb[i]);
		}
		return result;
	}

	public static String getStringRGBFromStringRGBArray(String[] rgb) {
		if (rgb == null || rgb.length < 3) {
			return null;
		}
		// Only the first three entries are used and each is trimmed, so {"255", " 0", "10 ", "x"}
		// gives "rgb(255,0,10)".
		return "rgb(" + rgb[0].trim() + "," + rgb[1].trim() + "," + rgb[2].trim() + ")";
	}

	public static String getStringRGBFromCSVString(String csv) {
		return StringUtils.isBlank(csv) ? null : getStringRGBFromStringRGBArray(csv.split(","));
	}

	public static String getHexStringFromColorStringArray(String[] rgb) {
		Integer[] values = getIntegerRGBArrayFromStringRGBArray(rgb);
		if (values == null || values.length < 3 || values[0] == null || values[1] == null || values[2] == null) {
			return null;
		}
		// Writes two lower-case hex digits per component, so 255, 0, 10 gives "#ff000a"; a missing
		// or unparsable component has already produced null above.
		return String.format("#%02x%02x%02x", values[0], values[1], values[2]);
	}

	public static String getHexStringFromColorCSVString(String csv) {
		return StringUtils.isBlank(csv) ? null : getHexStringFromColorStringArray(csv.split(","));
	}
}
