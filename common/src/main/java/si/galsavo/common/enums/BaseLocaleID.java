/*
 * Supported locales, each with a language-tag code, a three-letter older language code and a
 * Locale built from the code. Static lookups map a code, an older code or a Locale back to a
 * constant.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;

public enum BaseLocaleID {
	en_GB("en-GB", "ANG"),
	sl_SI("sl-SI", "SLO"),
	hr_HR("hr-HR", "HRV"),
	de_DE("de-DE", "NEM"),
	it_IT("it-IT", "ITA"),
	fr_FR("fr-FR", "FRA"),
	es_ES("es-ES", "SPA"),
	nl_NL("nl-NL", "NIZ"),
	ru_RU("ru-RU", "RUS"),
	pl_PL("pl-PL", "POL");

	private final String code;
	private final String oldLanguageCode;
	private final Locale locale;

	BaseLocaleID(String code, String oldLanguageCode) {
		this.code = code;
		this.oldLanguageCode = oldLanguageCode;
		// Splits the code at the hyphen into language and country, e.g. "sl-SI" gives language
		// "sl" and country "SI"; every code here has exactly one hyphen.
		String[] parts = code.split("-");
		this.locale = new Locale(parts[0], parts[1]);
	}

	public String getCode() {
		return code;
	}

	public String getOldLanguageCode() {
		return oldLanguageCode;
	}

	public Locale getLocale() {
		return locale;
	}

	public static BaseLocaleID fromCode(String code) {
		for (BaseLocaleID id : values()) {
			// Accepts either the tag or the constant name, ignoring case, so "de-de" and "DE_DE"
			// both match de_DE; an unmatched or null code gives null.
			if (id.code.equalsIgnoreCase(code) || id.name().equalsIgnoreCase(code)) {
				return id;
			}
		}
		return null;
	}

	public static Locale getLocaleFromCode(String code) {
		BaseLocaleID id = fromCode(code);
		return id == null ? null : id.locale;
	}

	public static BaseLocaleID getBaseLocaleFromOldLanguageCode(String oldLanguageCode) {
		for (BaseLocaleID id : values()) {
			if (id.oldLanguageCode.equalsIgnoreCase(oldLanguageCode)) {
				return id;
			}
		}
		return null;
	}

	public static Locale getLocaleFromOldLanguageCode(String oldLanguageCode) {
		BaseLocaleID id = getBaseLocaleFromOldLanguageCode(oldLanguageCode);
		return id == null ? null : id.locale;
	}

	public static BaseLocaleID getBaseLocaleIDFromLocale(Locale locale) {
		if (locale != null) {
			for (BaseLocaleID id : values()) {
				if (id.locale.equals(locale)) {
					return id;
				}
			}
			// The second pass matches on language only, e.g. German for Austria finds de_DE; with
			// no match or a null locale the result falls back to en_GB.
			for (BaseLocaleID id : values()) {
				if (id.locale.getLanguage().equals(locale.getLanguage())) {
					return id;
				}
			}
		}
		return en_GB;
	}

	public static List<NameValueData> getAvailableLanguagesInEnglish() {
		List<NameValueData> list = new ArrayList<>();
		for (BaseLocaleID id : values()) {
			list.add(new NameValueData<>(id.locale.getDisplayLanguage(Locale.ENGLISH), id.code));
		}
		return list;
	}
}
