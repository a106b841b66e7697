/*
 * Two transaction export kinds, payments and invoices, coded by constant name.
 */
package si.galsavo.mm.enums;

public enum TransactionExportType {
	PAYMENTS,
	INVOICES;

	public String getCode() {
		return name();
	}
}
