/*
 * Holds only OTHER_REGULAR; getCode returns that name as a string.
 */
package si.galsavo.mm.enums;

public enum NncertificateType {
	OTHER_REGULAR;

	public String getCode() {
		return name();
	}
}
