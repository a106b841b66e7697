/*
 * Class that cannot be instantiated, holding shared constants. These are a default table row
 * count, berth and location spacing and SVG scale factors as BigDecimal, a fixed contract end
 * date, and display colours.
 */
package si.galsavo.mm.enums;

import java.awt.Color;
import java.math.BigDecimal;
import java.time.LocalDate;

public final class Config {

	public static final int DEFAULT_NUM_OF_TABLE_ROWS = 15;
	/**
	 * Built from strings, so each value is exact and carries scale 1 or 0. BigDecimal.equals
	 * treats 0.5 and 0.50 as different, so compare these with compareTo.
	 */
	public static final BigDecimal DEFAULT_SPACE_BETWEEN_BERTHS = new BigDecimal("0.5");
	public static final BigDecimal DEFAULT_SPACE_BETWEEN_LOCATIONS = new BigDecimal("1");
	public static final BigDecimal SVG_PC_SCALE = new BigDecimal("1");
	public static final BigDecimal SVG_TABLET_SCALE = new BigDecimal("0.75");
	public static final BigDecimal SVG_SMARTPHONE_SCALE = new BigDecimal("0.5");
	public static final LocalDate CONTRACT_MAX_DATE = LocalDate.of(2099, 12, 31);

	/**
	 * These colours are kept as three numeric strings each, within the 0 to 255 component range,
	 * unlike SUM_COLOR, which is a java.awt.Color. The arrays are mutable, so writing an element
	 * changes the value for every reader.
	 */
	public static final String[] BACKGROUND_COLOR_CYAN = { "0", "255", "255" };
	public static final String[] BACKGROUND_COLOR_GREEN5 = { "0", "153", "0" };
	public static final String[] BACKGROUND_COLOR_LIGHT_ORANGE = { "255", "200", "120" };
	public static final String[] BACKGROUND_COLOR_RED = { "255", "0", "0" };
	public static final String[] BACKGROUND_COLOR_YELLOW_2 = { "255", "255", "102" };
	public static final String[] COLOR_CHECKIN_RESERVATION = { "102", "178", "255" };
	public static final String[] COLOR_CHECKOUT_RESERVATION = { "96", "96", "96" };
	public static final String[] COLOR_CHECKIN_TRANSIT_VESSEL = { "255", "255", "102" };
	public static final String[] COLOR_UNCONFIRMED_RESERVATION = { "204", "229", "255" };
	public static final String[] COLOR_CRANE_STATUS_COMPLETED = { "160", "160", "160" };
	public static final String[] DAILY_EXIT_RETURN_COLOR = { "255", "153", "204" };
	public static final Color SUM_COLOR = new Color(0, 102, 204);

	private Config() {
	}
}
