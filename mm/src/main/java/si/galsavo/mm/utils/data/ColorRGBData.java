/*
 * Stores background and foreground colours as comma-separated text and splits either one on demand
 * into trimmed parts through one shared helper.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class ColorRGBData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String backgroundColorCSV;
	private String foregroundColorCSV;

	public ColorRGBData(String backgroundColorCSV, String foregroundColorCSV) {
		this.backgroundColorCSV = backgroundColorCSV;
		this.foregroundColorCSV = foregroundColorCSV;
	}

	public String getBackgroundColorCSV() {
		return backgroundColorCSV;
	}

	public void setBackgroundColorCSV(String backgroundColorCSV) {
		this.backgroundColorCSV = backgroundColorCSV;
	}

	public String getForegroundColorCSV() {
		return foregroundColorCSV;
	}

	public void setForegroundColorCSV(String foregroundColorCSV) {
		this.foregroundColorCSV = foregroundColorCSV;
	}

	public String[] getBackgroundColorRGBInStringArray() {
		return toArray(backgroundColorCSV);
	}

	public String[] getForegroundColorRGBInStringArray() {
		return toArray(foregroundColorCSV);
	}

	/**
	 * The text is split on commas and each part is trimmed; nothing checks the number of parts or
	 * that they are numeric.
	 */
	private static String[] toArray(String csv) {
		// Null, empty or whitespace-only input yields null rather than an empty array, so callers
		// of both getters must check for null.
		if (csv == null || csv.trim().isEmpty()) {
			return null;
		}
		// Example: " 255, 0 ,12" splits into " 255", " 0 " and "12", which trim to "255", "0" and
		// "12". String.split drops trailing empty parts, so "1,2," gives only two elements.
		String[] parts = csv.split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}
}
