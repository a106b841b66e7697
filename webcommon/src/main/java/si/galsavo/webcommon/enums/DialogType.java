/*
 * Dialog layouts, each fixing which buttons appear and in what order; for example, YES_NO_CANCEL
 * gives YES, NO, CANCEL.
 */
package si.galsavo.webcommon.enums;

public enum DialogType {
	OK(DialogButtonType.OK),
	YES_NO(DialogButtonType.YES, DialogButtonType.NO),
	YES_NO_CANCEL(DialogButtonType.YES, DialogButtonType.NO, DialogButtonType.CANCEL),
	CANCEL_IGNORE(DialogButtonType.CANCEL, DialogButtonType.IGNORE);

	private final DialogButtonType[] dialogButtonTypes;

	DialogType(DialogButtonType... dialogButtonTypes) {
		this.dialogButtonTypes = dialogButtonTypes;
	}

	/**
	 * Returns a copy, so callers cannot change the array shared by the enum constant.
	 */
	public DialogButtonType[] getDialogButtonTypes() {
		return dialogButtonTypes.clone();
	}
}
