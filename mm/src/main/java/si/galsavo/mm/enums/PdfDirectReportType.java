/*
 * Report kinds coded by name; fromCode returns null for a null or unmatched code.
 */
package si.galsavo.mm.enums;

public enum PdfDirectReportType {
	INVOICE,
	CONTRACT,
	WORK_ORDER;

	public String getCode() {
		return name();
	}

	public static PdfDirectReportType fromCode(String code) {
		for (PdfDirectReportType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}
}
