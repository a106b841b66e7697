/*
 * Only BOAT_CLUB is defined; getCode returns the constant name.
 */
package si.galsavo.mm.enums;

public enum NnclubTipType {
	BOAT_CLUB;

	public String getCode() {
		return name();
	}
}
