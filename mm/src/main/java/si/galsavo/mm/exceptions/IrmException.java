/*
 * Base checked exception. As an EJB application exception it rolls the transaction back, and its
 * subclasses inherit that behaviour.
 */
package si.galsavo.mm.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true, inherited = true)
public class IrmException extends Exception {
	private static final long serialVersionUID = 1L;

	public IrmException(String message) {
		super(message);
	}

	public IrmException(String message, Throwable cause) {
		super(message, cause);
	}
}
