/*
 * Kinds of data change: insert, update or delete.
 */
package si.galsavo.common.enums;

public enum OperationType {
	INSERT,
	UPDATE,
	DELETE;
}
