package si.galsavo.mm.enums;

/** PaymentSystemOperation. */
public enum PaymentSystemOperation {
	;
}
