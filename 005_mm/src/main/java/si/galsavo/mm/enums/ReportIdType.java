package si.galsavo.mm.enums;

/** ReportIdType. */
public enum ReportIdType {
	;
}
