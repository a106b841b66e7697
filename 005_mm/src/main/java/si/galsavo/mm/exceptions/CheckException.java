package si.galsavo.mm.exceptions;

/** CheckException. */
public class CheckException extends Exception {
	private static final long serialVersionUID = 1L;
}
