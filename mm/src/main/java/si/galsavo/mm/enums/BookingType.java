/*
 * Two booking kinds whose code is simply the constant name.
 */
package si.galsavo.mm.enums;

public enum BookingType {
	CHARTER,
	REGULAR;

	public String getCode() {
		return name();
	}
}
