/*
 * Two sponsor roles, PROPOSER and SECONDER, coded by constant name.
 */
package si.galsavo.mm.enums;

public enum NnsponsorType {
	PROPOSER,
	SECONDER;

	public String getCode() {
		return name();
	}
}
