/*
 * Rounding rules for decimal amounts. Each has a stored code, a pattern-like name used as its list
 * caption, a target scale and an optional step that amounts are rounded to a multiple of.
 */
package si.galsavo.common.enums;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum RoundType {
	NO_DECIMAL_PLACES("0", "0", 0, null),
	ONE_DECIMAL_PLACE("1", "0.0", 1, null),
	TWO_DECIMAL_PLACES("2", "0.00", 2, null),
	THREE_DECIMAL_PLACES("3", "0.000", 3, null),
	FOUR_DECIMAL_PLACES("4", "0.0000", 4, null),
	/**
	 * The step types round to the nearest multiple of step and then show two decimals.
	 */
	FIVE_CENTS("5C", "0.05", 2, new BigDecimal("0.05")),
	TEN_CENTS("10C", "0.10", 2, new BigDecimal("0.10")),
	FIFTY_CENTS("50C", "0.50", 2, new BigDecimal("0.50"));

	private final String code;
	private final String name;
	private final int scale;
	private final BigDecimal step;

	RoundType(String code, String name, int scale, BigDecimal step) {
		this.code = code;
		this.name = name;
		this.scale = scale;
		this.step = step;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * When step is null, only the scale is set, using HALF_UP. Otherwise the value is divided by
	 * the step to a whole count, multiplied back and given the scale. For FIVE_CENTS, 1.23 / 0.05
	 * = 24.6 → 25 → 1.25, and 1.22 gives 24.4 → 24 → 1.20.
	 */
	public BigDecimal round(BigDecimal value) {
		if (value == null) {
			return null;
		}
		if (step == null) {
			return value.setScale(scale, RoundingMode.HALF_UP);
		}
		return value.divide(step, 0, RoundingMode.HALF_UP).multiply(step).setScale(scale, RoundingMode.HALF_UP);
	}

	/**
	 * The match is exact and case-sensitive. Unknown or null codes return null, which
	 * NumberUtils.roundByRoundType treats as no rounding.
	 */
	public static RoundType fromCode(String code) {
		for (RoundType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> list = new ArrayList<>();
		for (RoundType type : values()) {
			list.add(new NameValueData<>(type.name, type.code));
		}
		return list;
	}
}
