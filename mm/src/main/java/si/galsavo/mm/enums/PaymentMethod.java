/*
 * Payment intervals coded by constant name; fromCode restores one or returns null, and
 * getAvailableTypes gives translated (label, code) pairs using PAYMENT_METHOD_ keys.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum PaymentMethod {
	HALF_YEARLY,
	QUATERLY,
	TRIANNUAL,
	YEARLY,
	MONTHLY;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "PAYMENT_METHOD_" + name();
	}

	/**
	 * The match is exact, so a stored code must use the spelling QUATERLY to be found.
	 */
	public static PaymentMethod fromCode(String code) {
		for (PaymentMethod value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (PaymentMethod value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}
}
