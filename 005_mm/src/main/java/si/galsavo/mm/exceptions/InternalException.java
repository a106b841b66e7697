package si.galsavo.mm.exceptions;

/** InternalException. */
public class InternalException extends Exception {
	private static final long serialVersionUID = 1L;
}
