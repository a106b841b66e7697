/*
 * Checked subtype of IrmException that inherits its transaction rollback marking.
 */
package si.galsavo.mm.exceptions;

public class InternalException extends IrmException {
	private static final long serialVersionUID = 1L;

	public InternalException(String message) {
		super(message);
	}

	public InternalException(String message, Throwable cause) {
		super(message, cause);
	}
}
