/*
 * Three payment transaction operations whose action string is the constant name.
 */
package si.galsavo.mm.enums;

public enum PaymentSystemOperation {
	AUTHORIZE_AND_CAPTURE_CREDIT_CARD_TRANSACTION,
	AUTHORIZE_DIRECT_DEBIT_TRANSACTION,
	CREATE_CREDIT_CARD_TOKEN_TRANSACTION;

	public String getAction() {
		return name();
	}
}
