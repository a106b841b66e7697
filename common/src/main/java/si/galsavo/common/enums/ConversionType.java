/*
 * Conversion kinds with a code and an English display name, plus lookup by code and a name and
 * value list of all constants.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum ConversionType {
	UNKNOWN("", "None"),
	LENGTH("LENGTH", "Length");

	private final String code;
	private final String name;

	ConversionType(String code, String name) {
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
	 * Codes that match no constant, null included, give UNKNOWN rather than null.
	 */
	public static ConversionType fromCode(String code) {
		for (ConversionType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return UNKNOWN;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> list = new ArrayList<>();
		for (ConversionType type : values()) {
			list.add(new NameValueData<>(type.name, type.code));
		}
		return list;
	}
}
