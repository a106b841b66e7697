/*
 * Three kinds coded by constant name; fromCode returns null for null or unmatched codes, and
 * getAvailableTypes pairs each code with its label translated from a REZERVAC_TIP_REZERVAC_ key.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum RezervacTipRezervac {
	CRANE,
	POGODBA,
	TRANZIT;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "REZERVAC_TIP_REZERVAC_" + name();
	}

	public static RezervacTipRezervac fromCode(String code) {
		for (RezervacTipRezervac value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * All three appear in declaration order, with CRANE first.
	 */
	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (RezervacTipRezervac value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}
}
