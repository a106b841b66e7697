/*
 * A rolled-back check failure that records whether it is general or about changed data; the
 * one-argument constructor marks it GENERAL.
 */
package si.galsavo.mm.exceptions;

public class CheckException extends IrmException {
	private static final long serialVersionUID = 1L;

	public enum CheckType {
		GENERAL, DATA_CHANGE;

		public boolean isDataChange() {
			return this == DATA_CHANGE;
		}
	}

	private final CheckType checkType;

	public CheckException(String message) {
		this(message, CheckType.GENERAL);
	}

	public CheckException(String message, CheckType checkType) {
		super(message);
		this.checkType = checkType;
	}

	public CheckType getCheckType() {
		return checkType;
	}
}
