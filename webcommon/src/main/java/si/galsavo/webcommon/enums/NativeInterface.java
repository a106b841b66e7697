/*
 * Mobile platform kinds, each with a lowercase code.
 */
package si.galsavo.webcommon.enums;

public enum NativeInterface {
	ANDROID("android"), IOS("ios"), UNKNOWN("unknown");

	private final String code;

	NativeInterface(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Trims the code and matches it ignoring case, so " IOS " gives IOS. Null, blank or unmatched
	 * codes give UNKNOWN.
	 */
	public static NativeInterface fromCode(String code) {
		for (NativeInterface nativeInterface : values()) {
			if (nativeInterface.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
				return nativeInterface;
			}
		}
		return UNKNOWN;
	}

	public boolean isKnown() {
		return this != UNKNOWN;
	}

	public boolean isUnknown() {
		return this == UNKNOWN;
	}
}
