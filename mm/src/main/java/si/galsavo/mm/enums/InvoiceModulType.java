/*
 * Two constants, each bound to a fixed Long code returned by getCode.
 */
package si.galsavo.mm.enums;

public enum InvoiceModulType {
	IZPISEK(1L),
	RACUN(2L);

	private final Long code;

	InvoiceModulType(Long code) {
		this.code = code;
	}

	public Long getCode() {
		return code;
	}
}
