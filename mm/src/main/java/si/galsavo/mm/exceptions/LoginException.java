/*
 * Checked subtype of IrmException, so throwing it also rolls back the transaction.
 */
package si.galsavo.mm.exceptions;

public class LoginException extends IrmException {
	private static final long serialVersionUID = 1L;

	public LoginException(String message) {
		super(message);
	}

	public LoginException(String message, Throwable cause) {
		super(message, cause);
	}
}
