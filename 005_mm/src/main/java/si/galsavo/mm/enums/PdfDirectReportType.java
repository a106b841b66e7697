package si.galsavo.mm.enums;

/** PdfDirectReportType. */
public enum PdfDirectReportType {
	;
}
