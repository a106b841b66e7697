/*
 * Contact channel kinds coded by name; fromCode returns null for unknown codes.
 */
package si.galsavo.mm.enums;

import java.util.Arrays;
import java.util.List;

public enum NntipcorrType {
	EMAIL_ADDRESS,
	MOBILE_PHONE,
	TELEPHONE;

	public String getCode() {
		return name();
	}

	public static NntipcorrType fromCode(String code) {
		for (NntipcorrType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Returns the TELEPHONE and MOBILE_PHONE codes in that order, leaving EMAIL_ADDRESS out; the
	 * list has a fixed size.
	 */
	public static List<String> getTelephoneTypeCodes() {
		return Arrays.asList(TELEPHONE.getCode(), MOBILE_PHONE.getCode());
	}
}
