package si.galsavo.mm.enums;

/** TransactionExportType. */
public enum TransactionExportType {
	;
}
