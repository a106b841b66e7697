/*
 * Two start marina choices whose code is the constant name.
 */
package si.galsavo.mm.enums;

public enum StartMarinaType {
	VERUDA,
	OTHER;

	public String getCode() {
		return name();
	}
}
