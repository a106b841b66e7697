/*
 * Report identifier kinds; fromCode compares against name(), which equals getCode here, and maps
 * unknown or null codes to UNKNOWN.
 */
package si.galsavo.mm.enums;

public enum ReportIdType {
	BOAT,
	CHARTER_RESERVATION,
	OWNER,
	STATEMENT_OF_ACCOUNT,
	UNKNOWN;

	public String getCode() {
		return name();
	}

	public static ReportIdType fromCode(String code) {
		for (ReportIdType value : values()) {
			if (value.name().equals(code)) {
				return value;
			}
		}
		return UNKNOWN;
	}

	public boolean isStatementOfAccount() {
		return this == STATEMENT_OF_ACCOUNT;
	}
}
