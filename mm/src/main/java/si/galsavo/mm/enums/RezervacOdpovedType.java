/*
 * Only RESERVATION_CANCELLATION exists, coded by its constant name.
 */
package si.galsavo.mm.enums;

public enum RezervacOdpovedType {
	RESERVATION_CANCELLATION;

	public String getCode() {
		return name();
	}
}
