package si.galsavo.mm.exceptions;

/** SmsException. */
public class SmsException extends Exception {
	private static final long serialVersionUID = 1L;
}
