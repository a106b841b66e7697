/*
 * Four category kinds, each coded by its constant name.
 */
package si.galsavo.mm.enums;

public enum PhysicalIndicatorsCategoryType {
	CONTRACT,
	FLAG,
	LENGTH,
	TYPE;

	public String getCode() {
		return name();
	}
}
