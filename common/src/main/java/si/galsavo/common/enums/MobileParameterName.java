/*
 * Maps each parameter constant to its string name; the only entry is transKey.
 */
package si.galsavo.common.enums;

public enum MobileParameterName {
	TRANS_KEY("transKey");

	private final String name;

	MobileParameterName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
