/*
 * Serializable login form data: the user name is a text field at position 1 and the password a
 * password field at position 2, both 180 points wide, with captions given by key.
 */
package si.galsavo.webcommon.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class LoginData implements Serializable {

	private String user;
	private String pass;

	@FormProperties(captionKey = "USERNAME_NS", fieldType = FieldType.TEXT_FIELD, widthPoints = 180, position = 1)
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	@FormProperties(captionKey = "PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD, widthPoints = 180, position = 2)
	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}
