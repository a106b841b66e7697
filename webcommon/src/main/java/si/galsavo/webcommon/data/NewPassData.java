/*
 * Serializable form data holding a new password and its repetition as two password fields, 180
 * points wide, at positions 1 and 2. Nothing here compares the two values, and ChangePassData
 * extends this class with the current password.
 */
package si.galsavo.webcommon.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class NewPassData implements Serializable {

	private String newPass;
	private String repeatedNewPass;

	@FormProperties(captionKey = "NEW_PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD, widthPoints = 180, position = 1)
	public String getNewPass() {
		return newPass;
	}

	public void setNewPass(String newPass) {
		this.newPass = newPass;
	}

	@FormProperties(captionKey = "REPEAT_NEW_PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD, widthPoints = 180, position = 2)
	public String getRepeatedNewPass() {
		return repeatedNewPass;
	}

	public void setRepeatedNewPass(String repeatedNewPass) {
		this.repeatedNewPass = repeatedNewPass;
	}
}
