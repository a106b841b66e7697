/*
 * Action kinds with a stored code and an English display name, plus lookup by code and a name and
 * value list of all constants.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum ActionType {
	NONE("NONE", "None"),
	CONFIRM("CONFIRM", "Confirm");

	private final String code;
	private final String name;

	ActionType(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isConfirm() {
		return this == CONFIRM;
	}

	/**
	 * Unknown or null codes fall back to NONE instead of null, so callers always get a constant.
	 */
	public static ActionType fromCode(String code) {
		for (ActionType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return NONE;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> list = new ArrayList<>();
		for (ActionType type : values()) {
			list.add(new NameValueData<>(type.name, type.code));
		}
		return list;
	}
}
