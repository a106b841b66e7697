/*
 * Kinds coded by constant name; fromCode maps null or unmatched codes to UNKNOWN, for which
 * isCrane is false.
 */
package si.galsavo.mm.enums;

public enum NngrustoType {
	ASSETS_AND_MAINTENANCE,
	CRANE,
	UNKNOWN;

	public String getCode() {
		return name();
	}

	public static NngrustoType fromCode(String code) {
		for (NngrustoType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return UNKNOWN;
	}

	public boolean isCrane() {
		return this == CRANE;
	}
}
