/*
 * Non-instantiable holder of shared constants: BigDecimal values for common factors, the platform
 * line separator and a few colors.
 */
package si.galsavo.common.enums;

import java.math.BigDecimal;

public final class Const {

	public static final BigDecimal THREE = new BigDecimal(3);
	public static final BigDecimal FOUR = new BigDecimal(4);
	public static final BigDecimal SIX = new BigDecimal(6);
	public static final BigDecimal TWELVE = new BigDecimal(12);
	public static final BigDecimal SIXTY = new BigDecimal(60);
	public static final BigDecimal ONE_HUNDRED = new BigDecimal(100);

	/**
	 * Read from the running system once, so it is "\n" or "\r\n" depending on the platform.
	 */
	public static final String LINE_SEPARATOR = System.lineSeparator();

	/**
	 * Each color is three decimal strings, one per component, each between 0 and 255.
	 */
	public static final String[] COLOR_BLACK = { "0", "0", "0" };
	public static final String[] COLOR_WHITE = { "255", "255", "255" };
	public static final String[] COLOR_RED = { "255", "0", "0" };
	public static final String[] COLOR_BLUE = { "0", "0", "255" };
	public static final String[] COLOR_BLUEVIOLET = { "138", "43", "226" };
	public static final String[] COLOR_YELLOW = { "255", "255", "0" };
	public static final String[] COLOR_LIGHT_GREEN = { "144", "238", "144" };
	public static final String[] COLOR_LIGHT_GRAY = { "211", "211", "211" };

	private Const() {
	}
}
