package si.galsavo.mm.enums;

/** ExportCustomerType. */
public enum ExportCustomerType {
	;
}
