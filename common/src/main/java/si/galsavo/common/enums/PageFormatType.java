/*
 * Page sizes, each with a code that export lists use as both caption and value.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;

public enum PageFormatType {
	A3("A3"),
	A4("A4"),
	A5("A5"),
	LETTER("Letter");

	private final String code;

	PageFormatType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Caption and value are both the code, for example "Letter" and "Letter", so the locale does
	 * not change the result.
	 */
	public static List<NameValueData> getAvailableTypesForExport(Locale locale) {
		List<NameValueData> list = new ArrayList<>();
		for (PageFormatType type : values()) {
			list.add(new NameValueData<>(type.code, type.code));
		}
		return list;
	}
}
