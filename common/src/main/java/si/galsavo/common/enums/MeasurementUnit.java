/*
 * Measurement units, each with a stored code, a translation key for its display name and a short
 * symbol. fromCode turns a stored code back into a unit, and getAvailableTypes builds translated
 * name/code pairs for selection lists.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum MeasurementUnit {
	METER("M", "MEASUREMENT_UNIT_METER", "m"),
	FOOT("FT", "MEASUREMENT_UNIT_FOOT", "ft");

	private final String code;
	private final String transKey;
	private final String symbol;

	MeasurementUnit(String code, String transKey, String symbol) {
		this.code = code;
		this.transKey = transKey;
		this.symbol = symbol;
	}

	public String getCode() {
		return code;
	}

	public String getTransKey() {
		return transKey;
	}

	public String getSymbol() {
		return symbol;
	}

	/**
	 * The match ignores case, so "ft" gives FOOT. An unknown or null code falls back to METER
	 * rather than null.
	 */
	public static MeasurementUnit fromCode(String code) {
		for (MeasurementUnit unit : values()) {
			if (unit.code.equalsIgnoreCase(code)) {
				return unit;
			}
		}
		return METER;
	}

	/**
	 * Each entry's caption is the translated text for the locale and its value is the code, in
	 * declaration order.
	 */
	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> list = new ArrayList<>();
		for (MeasurementUnit unit : values()) {
			list.add(new NameValueData<>(Translations.get(locale, unit.transKey), unit.code));
		}
		return list;
	}
}
