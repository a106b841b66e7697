/*
 * Sound kinds, each with the string code it is referred to by.
 */
package si.galsavo.common.enums;

public enum SoundType {
	INFO("info"),
	WARNING("warning");

	private final String code;

	SoundType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
