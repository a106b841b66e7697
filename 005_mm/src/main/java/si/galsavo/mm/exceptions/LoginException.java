package si.galsavo.mm.exceptions;

/** LoginException. */
public class LoginException extends Exception {
	private static final long serialVersionUID = 1L;
}
