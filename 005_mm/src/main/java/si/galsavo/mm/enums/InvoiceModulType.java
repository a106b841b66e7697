package si.galsavo.mm.enums;

/** InvoiceModulType. */
public enum InvoiceModulType {
	;
}
