/*
 * Choices for the GSM system setting, each carrying a fixed label; getAvailableTypes lists them as
 * (label, code) pairs with the constant name as code.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum GsmSystemType {
	NONE("None"),
	HTTP_GATEWAY("HTTP gateway");

	private final String label;

	GsmSystemType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "GSM_SYSTEM_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Both constants are listed in declaration order, with NONE first.
	 */
	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (GsmSystemType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
