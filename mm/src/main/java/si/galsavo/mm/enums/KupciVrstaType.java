/*
 * Four kinds, from GOVERNMENT_COMPANY to COMPANY; getCode returns the constant name.
 */
package si.galsavo.mm.enums;

public enum KupciVrstaType {
	GOVERNMENT_COMPANY,
	YACHT_CLUB,
	PERSON,
	COMPANY;

	public String getCode() {
		return name();
	}
}
