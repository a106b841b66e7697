package si.galsavo.mm.enums;

/** CreditDebitType. */
public enum CreditDebitType {
	;
}
