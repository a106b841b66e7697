/*
 * Maps each supported image format to its file extension string.
 */
package si.galsavo.common.enums;

public enum ImageExtension {
	JPG("jpg"),
	PNG("png");

	private final String ext;

	ImageExtension(String ext) {
		this.ext = ext;
	}

	public String getExt() {
		return ext;
	}
}
