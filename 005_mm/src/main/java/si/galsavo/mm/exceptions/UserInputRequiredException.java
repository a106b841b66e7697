package si.galsavo.mm.exceptions;

/** UserInputRequiredException. */
public class UserInputRequiredException extends Exception {
	private static final long serialVersionUID = 1L;
}
