/*
 * Static or dynamic price kinds coded by name; getAvailableTypes labels both with Translations.get
 * under PRICE_TYPE_ keys, STATIC_PRICE first.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum PriceType {
	STATIC_PRICE,
	DYNAMIC_PRICE;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "PRICE_TYPE_" + name();
	}

	/**
	 * The locale changes only the labels; the codes stay the constant names.
	 */
	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (PriceType value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}
}
