/*
 * Buttons a dialog can show, with one test per constant; isYesOrNo is true only for YES and NO.
 */
package si.galsavo.webcommon.enums;

public enum DialogButtonType {
	OK, YES, NO, CANCEL, IGNORE;

	public boolean isOk() {
		return this == OK;
	}

	public boolean isYes() {
		return this == YES;
	}

	public boolean isNo() {
		return this == NO;
	}

	public boolean isCancel() {
		return this == CANCEL;
	}

	public boolean isIgnore() {
		return this == IGNORE;
	}

	public boolean isYesOrNo() {
		return this == YES || this == NO;
	}
}
