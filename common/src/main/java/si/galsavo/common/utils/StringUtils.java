/*
 * Null-tolerant string helpers: blank tests, trimmed and case-insensitive comparisons, yes/no
 * conversion through YesNoKey, lenient number parsing, CSV splitting and joining, and case
 * changes. Most methods return null for null input instead of failing. The parsing helpers turn
 * NumberFormatException into null, so callers must check for null. The yes/no readers build on
 * areTrimmedUpperStrEql, and the list helpers build on isBlank and getLongFromStr.
 */
package si.galsavo.common.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import si.galsavo.common.enums.YesNoKey;

public final class StringUtils {

	/**
	 * An optional minus sign followed by one or more digits; find() picks the first such run
	 * anywhere in the text.
	 */
	private static final Pattern INTEGER_PATTERN = Pattern.compile("-?\\d+");

	private StringUtils() {
	}

	public static boolean isBlank(String str) {
		// Whitespace-only text counts as blank, so "  " is treated like null.
		return str == null || str.trim().isEmpty();
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	public static boolean isNotBlank(Object obj) {
		// The blank check runs on toString, so an object whose toString is empty or only spaces
		// counts as blank.
		return obj != null && isNotBlank(obj.toString());
	}

	public static String emptyIfNull(String str) {
		return str == null ? "" : str;
	}

	public static String nullIfEmpty(String str) {
		return str == null || str.isEmpty() ? null : str;
	}

	public static boolean areTrimmedStrEql(String str1, String str2) {
		if (str1 == null || str2 == null) {
			// Two nulls are equal, but a single null never equals a string.
			return str1 == null && str2 == null;
		}
		return str1.trim().equals(str2.trim());
	}

	public static boolean areTrimmedUpperStrEql(String str1, String str2) {
		if (str1 == null || str2 == null) {
			return str1 == null && str2 == null;
		}
		// Locale.ROOT keeps the upper-casing independent of the JVM default locale, so the
		// comparison gives the same answer on every server.
		return str1.trim().toUpperCase(Locale.ROOT).equals(str2.trim().toUpperCase(Locale.ROOT));
	}

	public static boolean getBoolFromEngStr(String str) {
		// Case and surrounding spaces are ignored, so the tests expect " y " to count as yes; null
		// and any other text give false.
		return areTrimmedUpperStrEql(str, YesNoKey.YES.engVal());
	}

	public static boolean getBoolFromSloStr(String str) {
		return areTrimmedUpperStrEql(str, YesNoKey.YES.sloVal());
	}

	public static boolean getBoolFromStr(String str, boolean english) {
		return english ? getBoolFromEngStr(str) : getBoolFromSloStr(str);
	}

	public static String getStringFromBoolean(boolean value) {
		return getStringFromBoolean(value, true);
	}

	public static String getStringFromBoolean(boolean value, boolean english) {
		YesNoKey key = value ? YesNoKey.YES : YesNoKey.NO;
		return english ? key.engVal() : key.sloVal();
	}

	public static Long getLongFromStr(String str) {
		try {
			// Trimming before parsing lets " 42 " parse; "12x" or an out-of-range value lands in
			// the catch and gives null.
			return isBlank(str) ? null : Long.valueOf(str.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Integer getIntegerFromStr(String str) {
		try {
			return isBlank(str) ? null : Integer.valueOf(str.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static BigDecimal getBigDecimalFromStr(String str) {
		try {
			return isBlank(str) ? null : new BigDecimal(str.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static String getStringFromLong(Long value) {
		return value == null ? null : value.toString();
	}

	public static String getStringFromInteger(Integer value) {
		return value == null ? null : value.toString();
	}

	public static Integer extractIntegerFromString(String str) {
		if (str == null) {
			return null;
		}
		Matcher matcher = INTEGER_PATTERN.matcher(str);
		try {
			// "partner3" yields 3, and "a-5" yields -5 because the minus sign is part of the
			// match; a digit run beyond int range makes Integer.valueOf throw, which gives null.
			return matcher.find() ? Integer.valueOf(matcher.group()) : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static List<String> getListWithTrimmedStringsFromCSVString(String csv) {
		List<String> list = new ArrayList<>();
		if (isBlank(csv)) {
			return list;
		}
		// Blank pieces are dropped, so " a, ,b " becomes [a, b]; the method always returns a new
		// list and never null.
		for (String part : csv.split(",")) {
			if (isNotBlank(part)) {
				list.add(part.trim());
			}
		}
		return list;
	}

	public static List<Long> getLongListFromStringList(List<String> strings) {
		List<Long> list = new ArrayList<>();
		if (strings != null) {
			for (String str : strings) {
				// Entries that do not parse are skipped without notice, so the result can be
				// shorter than the input.
				Long value = getLongFromStr(str);
				if (value != null) {
					list.add(value);
				}
			}
		}
		return list;
	}

	public static String getArrayContentInCSVFormat(Object[] array) {
		if (array == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// The flag puts a comma before every item but the first; null items become empty text, so
		// {null, "a"} gives ",a".
		boolean first = true;
		for (Object item : array) {
			if (!first) {
				sb.append(",");
			}
			first = false;
			sb.append(item == null ? "" : item.toString());
		}
		return sb.toString();
	}

	public static boolean doesArrayContainString(String str, String[] array) {
		return str != null && array != null && Arrays.asList(array).contains(str);
	}

	public static String replaceCSVStringWithDashes(String csv) {
		// All whitespace is removed first, so "1, 2,3" becomes "1-2-3".
		return csv == null ? null : csv.replaceAll("\\s", "").replace(',', '-');
	}

	public static String replaceString(String str, String target, String replacement) {
		return str == null ? null : str.replace(target, replacement);
	}

	public static String concat(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			// Null parts add nothing, so concat("a", null, "b") is "ab".
			sb.append(emptyIfNull(part));
		}
		return sb.toString();
	}

	public static String shortenLongString(String str, int maxLength) {
		if (str == null || str.length() <= maxLength) {
			return str;
		}
		// Keeps maxLength - 3 characters plus "...", so "abcdefghijkl" with maxLength 10 becomes
		// "abcdefg..." of exactly ten characters; for maxLength below 3 the result is just "...".
		return str.substring(0, Math.max(0, maxLength - 3)) + "...";
	}

	public static String splitStringByColorOrSemiColonAndReturnFirstString(String str) {
		if (str == null) {
			return null;
		}
		// Splits on a comma or a semicolon and returns the first piece trimmed, so " x ;y,z" gives
		// "x".
		return str.split("[,;]")[0].trim();
	}

	public static String toUpperCase(Locale locale, String str) {
		// A null locale falls back to the JVM default locale.
		return str == null ? null : str.toUpperCase(locale == null ? Locale.getDefault() : locale);
	}

	public static String toLowerCase(Locale locale, String str) {
		return str == null ? null : str.toLowerCase(locale == null ? Locale.getDefault() : locale);
	}

	public static String trimAndSetToUpperCase(Locale locale, String str) {
		return str == null ? null : toUpperCase(locale, str.trim());
	}

	public static String upperCaseFirstLetter(Locale locale, String str) {
		// Blank input, including whitespace-only text, is returned unchanged.
		if (isBlank(str)) {
			return str;
		}
		return toUpperCase(locale, str.substring(0, 1)) + str.substring(1);
	}

	public static String lowerCaseFirstLetter(Locale locale, String str) {
		if (isBlank(str)) {
			return str;
		}
		return toLowerCase(locale, str.substring(0, 1)) + str.substring(1);
	}

	public static String convertUnderscoreSeparatedStringToCamelCase(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		// The whole text is first lower-cased with Locale.ROOT. Underscores are dropped, and the
		// next character is upper-cased only if something was already written. So "_ORDER_ID"
		// gives "orderId", and a leading underscore never capitalises the first letter.
		for (char c : str.toLowerCase(Locale.ROOT).toCharArray()) {
			if (c == '_') {
				upper = sb.length() > 0;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}
}
