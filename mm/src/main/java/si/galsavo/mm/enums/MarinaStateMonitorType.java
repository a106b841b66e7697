/*
 * Two monitor views keyed by constant name; fromCode restores a stored code, and getAvailableTypes
 * offers translated (label, code) pairs whose keys use the MARINA_STATE_MONITOR_TYPE_ prefix.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum MarinaStateMonitorType {
	ARRIVALS_DEPARTURES,
	MARINA_STATE;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "MARINA_STATE_MONITOR_TYPE_" + name();
	}

	/**
	 * Returns null, not a default, when the code is null or matches neither name.
	 */
	public static MarinaStateMonitorType fromCode(String code) {
		for (MarinaStateMonitorType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (MarinaStateMonitorType value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}
}
