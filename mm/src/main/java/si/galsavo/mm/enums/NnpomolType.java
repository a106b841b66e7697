/*
 * Two kinds coded by name; fromCode defaults null or unknown codes to REGULAR.
 */
package si.galsavo.mm.enums;

public enum NnpomolType {
	REGULAR,
	SHELF;

	public String getCode() {
		return name();
	}

	public static NnpomolType fromCode(String code) {
		for (NnpomolType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return REGULAR;
	}
}
