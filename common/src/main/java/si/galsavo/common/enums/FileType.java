/*
 * File categories, each with its accepted extensions.
 */
package si.galsavo.common.enums;

public enum FileType {
	ALL(),
	IMAGE("jpg", "jpeg", "png", "gif", "bmp"),
	PDF("pdf"),
	SER("ser"),
	SVG("svg"),
	SPREADSHEET("xls", "xlsx", "ods", "csv"),
	TEXT("txt", "csv");

	private final String[] extensions;

	FileType(String... extensions) {
		this.extensions = extensions;
	}

	public String[] getExtensions() {
		return extensions;
	}

	/**
	 * ALL accepts anything; the rest compare without case, so "PNG" fits IMAGE, and "csv" fits
	 * both SPREADSHEET and TEXT.
	 */
	public boolean acceptsExtension(String extension) {
		if (this == ALL) {
			return true;
		}
		for (String ext : extensions) {
			if (ext.equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}
}
