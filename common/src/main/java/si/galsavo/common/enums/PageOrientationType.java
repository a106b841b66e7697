/*
 * Page orientations, each with a one-letter code, a lowercase alternate code and a translation
 * key.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum PageOrientationType {
	PORTRAIT("P", "portrait", "PAGE_ORIENTATION_PORTRAIT"),
	LANDSCAPE("L", "landscape", "PAGE_ORIENTATION_LANDSCAPE");

	private final String code;
	private final String altCode;
	private final String transKey;

	PageOrientationType(String code, String altCode, String transKey) {
		this.code = code;
		this.altCode = altCode;
		this.transKey = transKey;
	}

	public String getCode() {
		return code;
	}

	public String getAltCode() {
		return altCode;
	}

	public String getTransKey() {
		return transKey;
	}

	/**
	 * Captions are translated for the locale through Translations. The values are the alternate
	 * codes "portrait" and "landscape", not "P" or "L", so code that reads the selection back must
	 * match against altCode.
	 */
	public static List<NameValueData> getAvailableTypesForExport(Locale locale) {
		List<NameValueData> list = new ArrayList<>();
		for (PageOrientationType type : values()) {
			list.add(new NameValueData<>(Translations.get(locale, type.transKey), type.altCode));
		}
		return list;
	}
}
