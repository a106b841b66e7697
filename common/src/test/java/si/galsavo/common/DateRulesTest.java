/*
 * Tests several date rules of Utils and DateUtils: day-level comparisons, interval overlap,
 * time-string parsing, time slots and weekend shifting. Dates are built from local date-times
 * through the at helper, so each case is stated in local wall-clock time.
 */
package si.galsavo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.Utils;

public class DateRulesTest {

	private static Date at(int year, int month, int day, int hour, int minute) {
		return DateUtils.convertLocalDateTimeToDate(LocalDateTime.of(year, month, day, hour, minute));
	}

	@Test
	public void comparisonsWithoutTimeIgnoreTheClock() {
		// The same day at different hours is not "before", which shows that the clock is ignored.
		assertFalse(Utils.isBeforeWithoutTimeInstance(at(2024, 5, 1, 8, 0), at(2024, 5, 1, 20, 0)));
		assertTrue(Utils.isBeforeOrEqualWithoutTimeInstance(at(2024, 5, 1, 23, 0), at(2024, 5, 1, 1, 0)));
		assertTrue(Utils.isAfterWithoutTimeInstance(at(2024, 5, 2, 0, 0), at(2024, 5, 1, 23, 59)));
		assertTrue(Utils.isEqualWithoutTimeInstanceWithNullEquality(null, null));
		assertFalse(Utils.isEqualWithoutTimeInstance(null, at(2024, 5, 1, 0, 0)));
		// 30 March to 2 April is three calendar days, even though fewer than 72 hours pass.
		assertEquals(3, Utils.getNumOfDaysBetweenDates(at(2024, 3, 30, 22, 0), at(2024, 4, 2, 1, 0)));
	}

	@Test
	public void intervalsOverlapOnlyWhenTheyShareTime() {
		// The first interval ends exactly when the second starts, and that still counts as
		// overlap.
		assertTrue(Utils.doDateIntervalsOverlap(at(2024, 1, 1, 0, 0), at(2024, 1, 10, 0, 0), at(2024, 1, 10, 0, 0), at(2024, 1, 20, 0, 0)));
		assertFalse(Utils.doDateIntervalsOverlap(at(2024, 1, 1, 0, 0), at(2024, 1, 9, 0, 0), at(2024, 1, 10, 0, 0), null));
		// A null end makes the first interval open-ended, so it reaches the June interval.
		assertTrue(Utils.doDateIntervalsOverlap(at(2024, 1, 1, 0, 0), null, at(2024, 6, 1, 0, 0), at(2024, 6, 2, 0, 0)));
	}

	@Test
	public void timeStringsAndTimeSlots() {
		assertEquals(LocalTime.of(7, 5), DateUtils.getLocalTimeFrom24HourTimeString("7:05"));
		assertEquals(LocalDateTime.of(2024, 2, 29, 18, 30),
				DateUtils.getLocalDateTimeFromDateAnd24HourTimeString(LocalDate.of(2024, 2, 29), "18:30"));
		// BigDecimal equality checks scale, so the hours must come back as 1.50, not 1.5.
		assertEquals(new BigDecimal("1.50"),
				DateUtils.getHoursBetweenLocalDateTimes(LocalDateTime.of(2024, 1, 1, 8, 0), LocalDateTime.of(2024, 1, 1, 9, 30)));
		List<NameValueData> slots = DateUtils.getTimesAsNameValueDataObjectsBetweenTimesByMinuteStep(Locale.UK,
				LocalTime.of(8, 0), LocalTime.of(10, 0), 60);
		// Both ends are included, giving 8:00, 9:00 and 10:00.
		assertEquals(3, slots.size());
		assertEquals("10:00", slots.get(2).getValue());
		Date withTime = Utils.setTimeValueToCurrentDateFromTimeString(at(2024, 5, 1, 0, 0), "14:45", true);
		assertEquals(LocalDateTime.of(2024, 5, 1, 14, 45), DateUtils.convertDateToLocalDateTime(withTime));
	}

	@Test
	public void weekendMovesToMonday() {
		// 1 June 2024 is a Saturday and moves to Monday 3 June, while a Tuesday stays as it is.
		assertEquals(LocalDate.of(2024, 6, 3), DateUtils.getCurrentDateOrFirstWorkingDayOnWeekend(LocalDate.of(2024, 6, 1)));
		assertEquals(LocalDate.of(2024, 6, 4), DateUtils.getCurrentDateOrFirstWorkingDayOnWeekend(LocalDate.of(2024, 6, 4)));
	}
}
