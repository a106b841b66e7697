/*
 * Codes for uploaded data: SVG drawings per device class for marina, location, print and shelf
 * views, plus a spreadsheet file.
 */
package si.galsavo.mm.enums;

public enum UploadDataSifra {
	MARINA_LOCATION_SVG_PC,
	MARINA_LOCATION_SVG_SMARTPHONE,
	MARINA_LOCATION_SVG_TABLET,
	MARINA_PRINT_SVG_PC,
	MARINA_PRINT_SVG_SMARTPHONE,
	MARINA_PRINT_SVG_TABLET,
	MARINA_SVG_PC,
	MARINA_SVG_SMARTPHONE,
	MARINA_SVG_TABLET,
	SHELF_SVG_PC,
	SHELF_SVG_SMARTPHONE,
	SHELF_SVG_TABLET,
	SPREADSHEET_FILE;

	/**
	 * Matches the constant name exactly and with case; anything else, null included, gives null.
	 */
	public static UploadDataSifra getSifraFromString(String sifra) {
		for (UploadDataSifra value : values()) {
			if (value.name().equals(sifra)) {
				return value;
			}
		}
		return null;
	}
}
