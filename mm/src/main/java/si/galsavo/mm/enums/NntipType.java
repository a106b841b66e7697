/*
 * Two kinds with fixed labels, REGULAR and GUEST; fromCode defaults unknown or null codes to
 * REGULAR, so isGuest is true only for an exact GUEST code.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum NntipType {
	REGULAR("Regular"),
	GUEST("Guest");

	private final String label;

	NntipType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "NNTIP_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static NntipType fromCode(String code) {
		for (NntipType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return REGULAR;
	}

	/**
	 * Uses the fixed constructor labels, not translations, and pairs each with its constant name.
	 */
	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (NntipType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}

	public boolean isGuest() {
		return this == GUEST;
	}
}
