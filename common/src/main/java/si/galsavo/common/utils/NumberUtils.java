/*
 * Null-aware arithmetic and comparisons over any Number. Values are converted to BigDecimal, so
 * Long, Integer, Double and BigDecimal compare by value. Ordered comparisons return false when
 * either side is null. sum and subtract treat null as zero, multiply returns zero for any null
 * factor, and divide returns zero for a null dividend or a zero divisor. Also rounds through
 * RoundType and splits decimals into whole and fraction strings and back.
 */
package si.galsavo.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import si.galsavo.common.enums.RoundType;

public final class NumberUtils {

	/**
	 * Quotients keep ten decimals before trailing zeros are stripped.
	 */
	private static final int DIVIDE_SCALE = 10;

	private NumberUtils() {
	}

	private static BigDecimal toBigDecimal(Number number) {
		if (number == null) {
			return null;
		}
		if (number instanceof BigDecimal) {
			return (BigDecimal) number;
		}
		// Going through toString keeps a Double's printed digits, so 0.1 becomes exactly 0.1
		// rather than its binary expansion. NaN or infinite doubles throw NumberFormatException.
		return new BigDecimal(number.toString());
	}

	private static int compare(Number number1, Number number2) {
		// Callers check for null first. compareTo ignores scale, so 2.0 compares equal to 2.
		return toBigDecimal(number1).compareTo(toBigDecimal(number2));
	}

	public static BigDecimal zeroIfNull(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	public static Long zeroIfNull(Long value) {
		return value == null ? 0L : value;
	}

	public static Integer zeroIfNull(Integer value) {
		return value == null ? 0 : value;
	}

	public static Long minusOneIfNull(Long value) {
		return value == null ? -1L : value;
	}

	public static Long nullIfZero(Long value) {
		// Maps zero back to null, the reverse of zeroIfNull.
		return value == null || value == 0L ? null : value;
	}

	public static boolean isEmptyOrZero(Number value) {
		// Zero at any scale, such as 0.00, counts as zero.
		return value == null || toBigDecimal(value).signum() == 0;
	}

	public static boolean isNotEmptyOrZero(Number value) {
		return !isEmptyOrZero(value);
	}

	public static boolean isEqualTo(Number number1, Number number2) {
		// Returns false if either side is null, even when both are; isEqualToWithNullEquality
		// treats two nulls as equal.
		return number1 != null && number2 != null && compare(number1, number2) == 0;
	}

	public static boolean isNotEqualTo(Number number1, Number number2) {
		// Uses null equality, so two nulls are not "not equal", while a single null is.
		return !isEqualToWithNullEquality(number1, number2);
	}

	public static boolean isEqualToWithNullEquality(Number number1, Number number2) {
		if (number1 == null || number2 == null) {
			return number1 == null && number2 == null;
		}
		return compare(number1, number2) == 0;
	}

	public static boolean isEqualToWithNull(Number number1, Number number2) {
		return isEqualToWithNullEquality(number1, number2);
	}

	public static boolean isEqualToZero(Number value) {
		return value != null && toBigDecimal(value).signum() == 0;
	}

	public static boolean isBiggerThan(Number number1, Number number2) {
		return number1 != null && number2 != null && compare(number1, number2) > 0;
	}

	public static boolean isBiggerThanOrEqualTo(Number number1, Number number2) {
		return number1 != null && number2 != null && compare(number1, number2) >= 0;
	}

	public static boolean isSmallerThan(Number number1, Number number2) {
		return number1 != null && number2 != null && compare(number1, number2) < 0;
	}

	public static boolean isSmallerThanOrEqualTo(Number number1, Number number2) {
		return number1 != null && number2 != null && compare(number1, number2) <= 0;
	}

	public static boolean isBiggerThanZero(Number value) {
		return value != null && toBigDecimal(value).signum() > 0;
	}

	public static boolean isPositive(Number value) {
		return isBiggerThanZero(value);
	}

	public static boolean isSmallerThanZero(Number value) {
		return value != null && toBigDecimal(value).signum() < 0;
	}

	public static boolean isNegative(Number value) {
		return isSmallerThanZero(value);
	}

	/**
	 * A null bound leaves that side open, and a null value gives false. For value 5, with from 5
	 * exclusive and to 10, the result is false.
	 */
	public static boolean isBetween(Number value, Number from, Number to, boolean fromInclusive, boolean toInclusive) {
		if (value == null) {
			return false;
		}
		boolean fromOk = from == null || (fromInclusive ? compare(value, from) >= 0 : compare(value, from) > 0);
		boolean toOk = to == null || (toInclusive ? compare(value, to) <= 0 : compare(value, to) < 0);
		return fromOk && toOk;
	}

	public static BigDecimal sum(BigDecimal number1, BigDecimal number2) {
		// Null counts as zero on either side.
		return zeroIfNull(number1).add(zeroIfNull(number2));
	}

	public static BigDecimal subtract(BigDecimal number1, BigDecimal number2) {
		return zeroIfNull(number1).subtract(zeroIfNull(number2));
	}

	/**
	 * Any null factor makes the result zero, and no arguments give one.
	 */
	public static BigDecimal multiply(Number... numbers) {
		BigDecimal result = BigDecimal.ONE;
		for (Number number : numbers) {
			if (number == null) {
				return BigDecimal.ZERO;
			}
			result = result.multiply(toBigDecimal(number));
		}
		return result;
	}

	public static BigDecimal divide(Number dividend, Number divisor) {
		// A null dividend, or a null or zero divisor, gives zero instead of throwing. For example,
		// 1/3 gives 0.3333333333 and 10/4 gives 2.5.
		if (dividend == null || isEmptyOrZero(divisor)) {
			return BigDecimal.ZERO;
		}
		// Stripping can leave a negative scale, so 100/1 prints as 1E+2 through toString.
		return toBigDecimal(dividend).divide(toBigDecimal(divisor), DIVIDE_SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
	}

	public static BigDecimal negate(BigDecimal value) {
		return value == null ? null : value.negate();
	}

	public static BigDecimal absoluteValue(BigDecimal value) {
		return value == null ? null : value.abs();
	}

	public static BigDecimal roundByRoundType(RoundType roundType, BigDecimal value) {
		// A null round type leaves the value as it is.
		return roundType == null ? value : roundType.round(value);
	}

	public static BigDecimal roundByRoundTypeString(String roundTypeCode, BigDecimal value) {
		// Unknown codes resolve to null and so leave the value unrounded.
		return roundByRoundType(RoundType.fromCode(roundTypeCode), value);
	}

	public static Long getLongFromBigDecimal(BigDecimal value) {
		// longValue drops any fraction, truncating toward zero.
		return value == null ? null : value.longValue();
	}

	public static boolean getBoolFromInteger(Integer value) {
		// Any non-zero value is true, and null is false.
		return value != null && value != 0;
	}

	/**
	 * Returns {whole, fraction} as digit strings, with a whole part of 0 given as empty. For
	 * example, 12.50 gives {"12","50"}, 0.75 gives {"","75"}, 5 gives {"5",""}, 0 gives {"",""},
	 * and -0.5 gives {"-0","5"}.
	 */
	public static String[] getWholeAndDecimalPartsInStringFromNumber(BigDecimal number) {
		if (number == null) {
			return new String[] { "", "" };
		}
		String plain = number.toPlainString();
		int dot = plain.indexOf('.');
		if (dot < 0) {
			return new String[] { plain.equals("0") ? "" : plain, "" };
		}
		String whole = plain.substring(0, dot);
		return new String[] { whole.equals("0") ? "" : whole, plain.substring(dot + 1) };
	}

	/**
	 * The inverse of the split. An empty whole part becomes 0 and a lone "-" becomes -0, so
	 * {"","75"} gives 0.75 and {"-","5"} gives -0.5. Parts that are not numbers throw
	 * NumberFormatException.
	 */
	public static BigDecimal constructBigDecimalFromWholeAndDecimalPartsInString(String[] parts) {
		String whole = parts.length > 0 && parts[0] != null && !parts[0].isEmpty() ? parts[0] : "0";
		if (whole.equals("-")) {
			whole = "-0";
		}
		String decimal = parts.length > 1 && parts[1] != null ? parts[1] : "";
		return new BigDecimal(decimal.isEmpty() ? whole : whole + "." + decimal);
	}
}
