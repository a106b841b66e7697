package si.galsavo.mm.enums;

public enum VrstaNajaveType {
	CRANE,
	FUEL,
	// a planner type a user adds under code tables, and a new one before its code is entered
	OTHER;

	public String getCode() {
		return name();
	}

	public boolean isCrane() {
		return this == CRANE;
	}

	public boolean isFuel() {
		return this == FUEL;
	}

	/**
	 * An unknown or null code maps to OTHER, never to null.
	 */
	public static VrstaNajaveType fromCode(String code) {
		for (VrstaNajaveType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return OTHER;
	}
}
