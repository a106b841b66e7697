/*
 * Only WAITING is defined; getCode returns the constant name.
 */
package si.galsavo.mm.enums;

public enum NnmembstatusType {
	WAITING;

	public String getCode() {
		return name();
	}
}
