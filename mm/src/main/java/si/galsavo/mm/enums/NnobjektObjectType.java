/*
 * Object kinds coded by name; fromCode defaults to REGULAR, so an unknown code counts as not a
 * hotel in isNotHotel.
 */
package si.galsavo.mm.enums;

public enum NnobjektObjectType {
	REGULAR,
	HOTEL;

	public String getCode() {
		return name();
	}

	public static NnobjektObjectType fromCode(String code) {
		for (NnobjektObjectType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return REGULAR;
	}

	public boolean isHotel() {
		return this == HOTEL;
	}

	public boolean isNotHotel() {
		return !isHotel();
	}
}
