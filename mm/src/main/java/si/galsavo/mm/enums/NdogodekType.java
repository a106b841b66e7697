/*
 * Event kinds stored by constant name; fromCode maps any null or unknown code to UNKNOWN instead
 * of null.
 */
package si.galsavo.mm.enums;

public enum NdogodekType {
	ARRIVAL,
	FINAL_DEPARTURE,
	RECEIVING,
	SHIFTING,
	TEMPORARY_EXIT,
	DAILY_EXIT,
	DAILY_RETURN,
	UNKNOWN;

	public String getCode() {
		return name();
	}

	public static NdogodekType fromCode(String code) {
		for (NdogodekType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return UNKNOWN;
	}
}
