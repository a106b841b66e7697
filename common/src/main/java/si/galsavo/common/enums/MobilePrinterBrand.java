/*
 * Supported mobile printer brands, each with a stored code and a display name.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum MobilePrinterBrand {
	ZEBRA("ZEBRA", "Zebra"),
	EPSON("EPSON", "Epson"),
	STAR("STAR", "Star"),
	BIXOLON("BIXOLON", "Bixolon");

	private final String code;
	private final String name;

	MobilePrinterBrand(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds name/code pairs in declaration order: Zebra, Epson, Star, then Bixolon. The names are
	 * fixed strings and are not translated.
	 */
	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> list = new ArrayList<>();
		for (MobilePrinterBrand brand : values()) {
			list.add(new NameValueData<>(brand.name, brand.code));
		}
		return list;
	}
}
