/*
 * Tests the null, scale and rounding rules of NumberUtils, the yes/no, parsing and CSV rules of
 * StringUtils, and locale formatting in FormatUtils. It also tests the state kept by
 * DaysInWeekBooleanData and UserDecisions. Each test pins down one rule with literal inputs and
 * expected outputs.
 */
package si.galsavo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;

public class NumberAndStringRulesTest {

	@Test
	public void comparisonsTreatNullAsUnknownAndIgnoreScale() {
		// Equality compares value, not scale, so 100.00 equals 100.
		assertTrue(NumberUtils.isEqualTo(new BigDecimal("100.00"), new BigDecimal(100)));
		assertTrue(NumberUtils.isEqualTo(5L, 5L));
		// Two nulls are neither equal here nor, as checked below, unequal; only
		// isEqualToWithNullEquality treats them as equal.
		assertFalse(NumberUtils.isEqualTo(null, null));
		assertTrue(NumberUtils.isEqualToWithNullEquality(null, null));
		assertTrue(NumberUtils.isNotEqualTo(3L, null));
		assertFalse(NumberUtils.isNotEqualTo(null, null));
		assertFalse(NumberUtils.isBiggerThan(null, BigDecimal.ZERO));
		assertTrue(NumberUtils.isEmptyOrZero(new BigDecimal("0.00")));
		assertTrue(NumberUtils.isNotEmptyOrZero(7L));
	}

	@Test
	public void rangeChecksHonourInclusiveBounds() {
		BigDecimal from = new BigDecimal(10);
		BigDecimal to = new BigDecimal(12);
		assertTrue(NumberUtils.isBetween(new BigDecimal(12), from, to, true, true));
		// With the upper bound exclusive, 12 falls outside 10 to 12.
		assertFalse(NumberUtils.isBetween(new BigDecimal(12), from, to, true, false));
		// A null upper bound leaves the range open above.
		assertTrue(NumberUtils.isBetween(new BigDecimal(99), from, null, true, true));
		assertFalse(NumberUtils.isBetween(null, from, to, true, true));
	}

	@Test
	public void arithmeticTreatsNullAsZeroAndRoundsByType() {
		assertEquals(new BigDecimal("2.5"), NumberUtils.sum(null, new BigDecimal("2.5")));
		assertEquals(new BigDecimal("-1.5"), NumberUtils.subtract(BigDecimal.ONE, new BigDecimal("2.5")));
		// Division by zero yields zero instead of throwing.
		assertEquals(BigDecimal.ZERO, NumberUtils.divide(BigDecimal.TEN, BigDecimal.ZERO));
		assertEquals(0, new BigDecimal("3.333333").compareTo(NumberUtils.divide(BigDecimal.TEN, new BigDecimal(3)).setScale(6, BigDecimal.ROUND_HALF_UP)));
		// Half-up rounding of 2.345 to two places gives 2.35.
		assertEquals(new BigDecimal("2.35"), NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, new BigDecimal("2.345")));
		assertEquals(new BigDecimal("2.35"), NumberUtils.roundByRoundTypeString("5C", new BigDecimal("2.33")));
		// A round type code that is not recognised leaves the value unchanged.
		assertEquals(new BigDecimal("2.33"), NumberUtils.roundByRoundTypeString("unknown", new BigDecimal("2.33")));
	}

	@Test
	public void numpadAppendsDigitsToTheWholePart() {
		String[] parts = NumberUtils.getWholeAndDecimalPartsInStringFromNumber(new BigDecimal("12.5"));
		// Appending a digit to the whole part, as a numpad would, turns 12.5 into 123.5 once the
		// parts are joined again.
		parts[0] = parts[0] + "3";
		assertEquals(new BigDecimal("123.5"), NumberUtils.constructBigDecimalFromWholeAndDecimalPartsInString(parts));
	}

	@Test
	public void yesNoStringsAndCsvLists() {
		assertTrue(StringUtils.getBoolFromEngStr(" y "));
		// "D" is not the English yes value, but it is accepted when english is false.
		assertFalse(StringUtils.getBoolFromEngStr("D"));
		assertTrue(StringUtils.getBoolFromStr("D", false));
		assertEquals("N", StringUtils.getStringFromBoolean(false));
		assertTrue(StringUtils.areTrimmedStrEql(" a ", "a"));
		assertFalse(StringUtils.areTrimmedStrEql(null, "a"));
		assertTrue(StringUtils.areTrimmedUpperStrEql("ok ", "OK"));
		assertEquals(Arrays.asList("a", "b"), StringUtils.getListWithTrimmedStringsFromCSVString(" a, ,b "));
		assertNull(StringUtils.getLongFromStr("12x"));
		// The first digit run is taken, and a run too large for int gives null.
		assertEquals(Integer.valueOf(3), StringUtils.extractIntegerFromString("partner3"));
		assertNull(StringUtils.extractIntegerFromString("berth 99999999999"));
		// An empty first element still produces its separator, which gives a leading comma.
		assertEquals(",a,b", StringUtils.getArrayContentInCSVFormat(new String[] { "", "a", "b" }));
	}

	@Test
	public void numbersFormatByLocale() {
		assertEquals("1,234.50", FormatUtils.formatNumberByLocale(new BigDecimal("1234.5"), Locale.UK));
		assertEquals("1.234,50", FormatUtils.formatNumberByLocale(new BigDecimal("1234.5"), Locale.GERMANY));
		// Precise formatting keeps all five decimals, even though the pattern shows two.
		assertEquals("1.23456", FormatUtils.formatNumberByPatternAndLocalePrecisely(new BigDecimal("1.23456"), "0.00", Locale.UK));
	}

	@Test
	public void daysOfWeekAndDecisionsKeepTheirState() {
		DaysInWeekBooleanData days = new DaysInWeekBooleanData();
		// Uses Calendar day constants: 2 sets Monday and 1 sets Sunday.
		days.setStateFromCsvTimeConstantList("2,1");
		assertTrue(days.getMonday());
		assertTrue(days.getSunday());
		assertFalse(days.getFriday());
		days.setFriday(true);
		// The output lists days from Monday to Sunday, so Friday's 6 falls between Monday's 2 and
		// Sunday's 1.
		assertEquals("2,6,1", days.getCsvTimeConstantListFromCurrentState());

		UserDecisions decisions = new UserDecisions();
		// A no decision is still recorded, so containsDecision is true while isYesDecision stays
		// false until a yes replaces it.
		decisions.makeNoDecision("MIN_PRICE");
		assertTrue(decisions.containsDecision("MIN_PRICE"));
		assertFalse(decisions.isYesDecision("MIN_PRICE"));
		decisions.makeYesDecision("MIN_PRICE");
		assertTrue(decisions.isYesDecision("MIN_PRICE"));
	}
}
