package si.galsavo.mm.enums;

/** PaymentImportFormat. */
public enum PaymentImportFormat {
	;
}
