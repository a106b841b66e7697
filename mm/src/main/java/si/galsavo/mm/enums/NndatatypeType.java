/*
 * Value data types coded by name; fromString treats null or unknown codes as STRING, so isNumber
 * is then false.
 */
package si.galsavo.mm.enums;

public enum NndatatypeType {
	STRING,
	NUMBER,
	DATE;

	public String getCode() {
		return name();
	}

	public static NndatatypeType fromString(String code) {
		for (NndatatypeType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return STRING;
	}

	public boolean isNumber() {
		return this == NUMBER;
	}
}
