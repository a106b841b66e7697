/*
 * Selector between a single value and a range, coded by name; fromString defaults to VALUE, and
 * getAvailableTypes returns translated pairs with RANGE_TYPE_ keys.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum RangeType {
	VALUE,
	RANGE;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "RANGE_TYPE_" + name();
	}

	/**
	 * A null or unknown code becomes VALUE, so isRange is true only for the exact code "RANGE".
	 */
	public static RangeType fromString(String code) {
		for (RangeType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return VALUE;
	}

	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (RangeType value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}

	public boolean isRange() {
		return this == RANGE;
	}
}
