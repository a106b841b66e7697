/*
 * Three kinds coded by name; fromCode returns null for null or unmatched codes.
 */
package si.galsavo.mm.enums;

public enum RezervacVrsta {
	POGODBA,
	REZERVACIJA,
	TRANZIT;

	public String getCode() {
		return name();
	}

	public static RezervacVrsta fromCode(String code) {
		for (RezervacVrsta value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}
}
