/*
 * Three states, each coded by its constant name through getCode.
 */
package si.galsavo.mm.enums;

public enum NstanjeType {
	ABSENCE,
	CHECK_OK,
	PRESENCE;

	public String getCode() {
		return name();
	}
}
