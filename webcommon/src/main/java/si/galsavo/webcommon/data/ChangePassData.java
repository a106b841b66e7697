/*
 * Form data for changing a password, adding the current password at position 0, ahead of the
 * inherited new-password fields at positions 1 and 2.
 */
package si.galsavo.webcommon.data;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class ChangePassData extends NewPassData {

	private String currentPass;

	@FormProperties(captionKey = "CURRENT_PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD, widthPoints = 180, position = 0)
	public String getCurrentPass() {
		return currentPass;
	}

	public void setCurrentPass(String currentPass) {
		this.currentPass = currentPass;
	}
}
