/*
 * Thirteen kinds covering addresses, phone, email and social channels, coded by constant name;
 * fromCode returns null when a code is null or matches none.
 */
package si.galsavo.mm.enums;

public enum NnvrscorrType {
	BUSINESS_ADDRESS,
	COMPANY_EMAIL,
	COMPANY_FAX,
	COMPANY_TELEPHONE,
	FACEBOOK,
	LINKEDIN,
	MOBILE_PHONE,
	OTHER,
	OTHER_PERSONAL_EMAIL,
	PERSONAL_EMAIL,
	RESIDENTIAL_ADDRESS,
	TWITTER,
	WHATSAPP;

	public String getCode() {
		return name();
	}

	public static NnvrscorrType fromCode(String code) {
		for (NnvrscorrType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}
}
