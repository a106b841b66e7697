/*
 * Owner data sections coded by constant name; fromString restores a section, and getAvailableTypes
 * returns translated (label, code) pairs keyed by OWNER_DATA_TYPE_ plus the name.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum OwnerDataType {
	BASIC_DATA,
	BUSINESS_DATA,
	COMMUNICATION_DATA,
	CORRESPONDENCE_ADDRESS_DATA,
	DYNAMIC_DATA,
	ENQUIRY_DATA,
	INTERNET_SETTINGS_DATA,
	NEWSLETTER_DATA,
	OTHER_DATA,
	PERSONAL_DATA;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "OWNER_DATA_TYPE_" + name();
	}

	/**
	 * Returns null when the code is null or matches none of the ten names; for example
	 * "basic_data" fails because the comparison is case-sensitive.
	 */
	public static OwnerDataType fromString(String code) {
		for (OwnerDataType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (OwnerDataType value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}
}
