package si.galsavo.mm.enums;

/** PaymentMethod. */
public enum PaymentMethod {
	;
}
