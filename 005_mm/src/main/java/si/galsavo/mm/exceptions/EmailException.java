package si.galsavo.mm.exceptions;

/** EmailException. */
public class EmailException extends Exception {
	private static final long serialVersionUID = 1L;
}
