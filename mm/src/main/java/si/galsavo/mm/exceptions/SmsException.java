/*
 * Subtype of IrmException that inherits its rollback marking and its two constructors' forms.
 */
package si.galsavo.mm.exceptions;

public class SmsException extends IrmException {
	private static final long serialVersionUID = 1L;

	public SmsException(String message) {
		super(message);
	}

	public SmsException(String message, Throwable cause) {
		super(message, cause);
	}
}
