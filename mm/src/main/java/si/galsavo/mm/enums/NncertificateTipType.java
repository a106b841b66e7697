/*
 * A single constant, REGULAR, whose code is its name.
 */
package si.galsavo.mm.enums;

public enum NncertificateTipType {
	REGULAR;

	public String getCode() {
		return name();
	}
}
