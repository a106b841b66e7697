/*
 * Two club kinds, each coded by its constant name through getCode.
 */
package si.galsavo.mm.enums;

public enum NnclubType {
	OTHER_BOAT_CLUB,
	OTHER_UNKNOWN;

	public String getCode() {
		return name();
	}
}
