/*
 * Attaches a fixed two-letter string to each constant, returned unchanged by getCode.
 */
package si.galsavo.mm.enums;

public enum DrzavaType {
	SLOVENIJA("SI"),
	HRVASKA("HR"),
	CRNA_GORA("ME");

	private final String code;

	DrzavaType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
