/*
 * Commands a URL parameter can carry; fromCode returns null when no code matches.
 */
package si.galsavo.mm.enums;

public enum URLParamCommand {
	FIND_BERTH;

	public String getCode() {
		return name();
	}

	public static URLParamCommand fromCode(String code) {
		for (URLParamCommand value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}
}
