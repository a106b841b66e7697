/*
 * Keys for stored settings, each mapped to its string code.
 */
package si.galsavo.common.enums;

public enum SettingType {
	MARINA_CODE("marinaCode"),
	USER_LOGIN_TOKEN("userLoginToken");

	private final String code;

	SettingType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The lookup is case-sensitive and returns null when no code matches.
	 */
	public static SettingType fromCode(String code) {
		for (SettingType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return null;
	}
}
