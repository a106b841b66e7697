/*
 * Connection security options, each with a stored code and a translation key for its display name.
 */
package si.galsavo.common.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum ConnectionSecurityType {
	NONE("NONE", "CONNECTION_SECURITY_NONE"),
	SSL("SSL", "CONNECTION_SECURITY_SSL"),
	TLS("TLS", "CONNECTION_SECURITY_TLS");

	private final String code;
	private final String transKey;

	ConnectionSecurityType(String code, String transKey) {
		this.code = code;
		this.transKey = transKey;
	}

	public String getCode() {
		return code;
	}

	public String getTransKey() {
		return transKey;
	}

	/**
	 * Returns null for an unknown code, unlike the enums here that fall back to a default
	 * constant.
	 */
	public static ConnectionSecurityType fromCode(String code) {
		for (ConnectionSecurityType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> list = new ArrayList<>();
		for (ConnectionSecurityType type : values()) {
			// Display names are looked up through Translations for the given locale; the value of
			// each entry is the code.
			list.add(new NameValueData<>(Translations.get(locale, type.transKey), type.code));
		}
		return list;
	}
}
