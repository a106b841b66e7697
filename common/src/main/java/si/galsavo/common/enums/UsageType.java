package si.galsavo.common.enums;

/**
 * Who a column is meant for: NONE shows it always, INTERNAL only in English, NON_INTERNAL only in
 * the other languages.
 */
public enum UsageType {
	NONE,
	INTERNAL,
	NON_INTERNAL;

	/**
	 * True for both INTERNAL and NON_INTERNAL. Only NONE is false.
	 */
	public boolean isKnown() {
		return this != NONE;
	}

	public boolean isInternal() {
		return this == INTERNAL;
	}

	public boolean isNonInternal() {
		return this == NON_INTERNAL;
	}
}
