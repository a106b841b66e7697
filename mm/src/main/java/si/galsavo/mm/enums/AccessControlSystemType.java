/*
 * Selectable access control system kinds. getAvailableTypes pairs each fixed English label with
 * the constant name as value, in declaration order with NONE first. getTransKey builds a
 * translation key that this list does not use.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum AccessControlSystemType {
	NONE("None"),
	INTEGRITI("Integriti"),
	HIKVISION("Hikvision");

	private final String label;

	AccessControlSystemType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "ACCESS_CONTROL_SYSTEM_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (AccessControlSystemType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
