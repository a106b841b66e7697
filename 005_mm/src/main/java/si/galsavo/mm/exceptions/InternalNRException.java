package si.galsavo.mm.exceptions;

/** InternalNRException. */
public class InternalNRException extends Exception {
	private static final long serialVersionUID = 1L;
}
