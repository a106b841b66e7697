/*
 * Statuses each bound to a fixed Long code; fromCode accepts any Number and compares long values,
 * and getActiveRezervacTypes lists all but REZERVACIJA_STORNO.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum RezervacStatusRezervac {
	REZERVACIJA_NEPOTRJENA(1L),
	REZERVACIJA_ODJAVLJENA(4L),
	REZERVACIJA_POTRJENA(2L),
	REZERVACIJA_PRIJAVLJENA(3L),
	REZERVACIJA_STORNO(6L),
	REZERVACIJA_TRENUTNI_IZHOD(5L);

	private final Long code;

	RezervacStatusRezervac(Long code) {
		this.code = code;
	}

	public Long getCode() {
		return code;
	}

	public String getTransKey() {
		return "REZERVAC_STATUS_REZERVAC_" + name();
	}

	public static RezervacStatusRezervac fromCode(Number code) {
		for (RezervacStatusRezervac value : values()) {
			// Null input returns null without throwing; an Integer 3 matches
			// REZERVACIJA_PRIJAVLJENA because both sides become the long value 3.
			if (code != null && value.getCode().longValue() == code.longValue()) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Follows declaration order, so the codes come out as 1, 4, 2, 3, 5 rather than sorted.
	 */
	public static List<NameValueData> getActiveRezervacTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (RezervacStatusRezervac value : values()) {
			if (value != REZERVACIJA_STORNO) {
				types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
			}
		}
		return types;
	}
}
