/*
 * Rolled-back exception that carries a key alongside the message; the key is fixed at
 * construction.
 */
package si.galsavo.mm.exceptions;

public class UserInputRequiredException extends IrmException {
	private static final long serialVersionUID = 1L;

	private final String key;

	public UserInputRequiredException(String key, String message) {
		super(message);
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
