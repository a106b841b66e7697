/*
 * Event naming which dialog button was clicked, along with the sender's id to tell dialogs apart.
 * DialogButtonType's tests such as isYes read the choice.
 */
package si.galsavo.webcommon.events.base;

import si.galsavo.webcommon.enums.DialogButtonType;

public class DialogButtonClickedEvent {

	private String senderID;
	private DialogButtonType dialogButtonType;

	public DialogButtonClickedEvent(String senderID, DialogButtonType dialogButtonType) {
		this.senderID = senderID;
		this.dialogButtonType = dialogButtonType;
	}

	public String getSenderID() {
		return senderID;
	}

	public DialogButtonType getDialogButtonType() {
		return dialogButtonType;
	}

}
