/*
 * Marital statuses coded by constant name; fromString returns null for a null or unmatched code.
 */
package si.galsavo.mm.enums;

public enum NnmarstatType {
	SINGLE,
	MARRIED,
	PARTNERSHIP,
	DIVORCED,
	WIDOWED;

	public String getCode() {
		return name();
	}

	public static NnmarstatType fromString(String code) {
		for (NnmarstatType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}
}
