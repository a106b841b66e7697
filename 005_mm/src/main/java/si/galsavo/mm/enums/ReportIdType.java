package si.galsavo.mm.enums;

public enum ReportIdType {
	BOAT,
	CHARTER_RESERVATION,
	OWNER,
	STATEMENT_OF_ACCOUNT;

	public boolean isStatementOfAccount() {
		return this == STATEMENT_OF_ACCOUNT;
	}
}
