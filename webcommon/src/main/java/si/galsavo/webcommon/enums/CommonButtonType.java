/*
 * Kinds of common action buttons, such as insert, edit, delete and search.
 */
package si.galsavo.webcommon.enums;

public enum CommonButtonType {
	INSERT, EDIT, DELETE, CLOSE, CONFIRM, CANCEL, SEARCH, CLEAR, APPFORM
}
