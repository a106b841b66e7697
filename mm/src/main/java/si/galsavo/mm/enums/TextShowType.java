/*
 * Two ways of showing text, formatted or plain, each coded by its constant name and labelled
 * through a translation key of the form TEXT_SHOW_TYPE_<name>.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum TextShowType {
	FORMATTED,
	PLAIN;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "TEXT_SHOW_TYPE_" + name();
	}

	/**
	 * Unknown or null codes fall back to PLAIN rather than null, so callers always get a value.
	 */
	public static TextShowType fromCode(String code) {
		for (TextShowType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return PLAIN;
	}

	public static List<NameValueData<String>> getAvailableTypes(Locale locale) {
		List<NameValueData<String>> types = new ArrayList<>();
		for (TextShowType value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}

	public boolean isPlain() {
		return this == PLAIN;
	}
}
