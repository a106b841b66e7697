/*
 * Parses command codes. fromString is case-sensitive and falls back to UNKNOWN, not null, for null
 * or unmatched text.
 */
package si.galsavo.mm.enums;

public enum CommandType {
	CHANGE_TYPE,
	UNKNOWN,
	NEW,
	EDIT;

	public String getCode() {
		return name();
	}

	public static CommandType fromString(String code) {
		for (CommandType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return UNKNOWN;
	}
}
