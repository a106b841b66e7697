package si.galsavo.common.enums;

public enum PdfExtension {
	PDF("pdf");

	private final String ext;

	PdfExtension(String ext) {
		this.ext = ext;
	}

	public String getExt() {
		return ext;
	}
}
