/*
 * Checked EJB application exception that does not make the container roll back the transaction;
 * its subclasses inherit this marking.
 */
package si.galsavo.mm.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = false, inherited = true)
public class InternalNRException extends Exception {
	private static final long serialVersionUID = 1L;

	public InternalNRException(String message) {
		super(message);
	}

	public InternalNRException(String message, Throwable cause) {
		super(message, cause);
	}
}
