/*
 * Two corporate attribute kinds, coded by the constant name via getCode.
 */
package si.galsavo.mm.enums;

public enum NnatributiType {
	CORPORATE_MEMBER,
	CORPORATE_NOMINEE;

	public String getCode() {
		return name();
	}
}
