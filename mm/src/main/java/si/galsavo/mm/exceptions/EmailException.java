/*
 * Checked subtype of IrmException, so it inherits that class's rollback marking.
 */
package si.galsavo.mm.exceptions;

public class EmailException extends IrmException {
	private static final long serialVersionUID = 1L;

	public EmailException(String message) {
		super(message);
	}

	public EmailException(String message, Throwable cause) {
		super(message, cause);
	}
}
