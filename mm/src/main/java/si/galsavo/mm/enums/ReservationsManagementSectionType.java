/*
 * The four sections that ReservationsManagementCategoryType constants belong to, coded by name;
 * fromString returns null for unknown codes, and getAvailableTypes builds translated pairs.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum ReservationsManagementSectionType {
	ARRIVALS_DEPARTURES,
	CURRENT,
	ALARM,
	PLAN;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "RESERVATIONS_MANAGEMENT_SECTION_TYPE_" + name();
	}

	/**
	 * Returns null, not a default, for null or unmatched codes.
	 */
	public static ReservationsManagementSectionType fromString(String code) {
		for (ReservationsManagementSectionType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Lists sections in declaration order (ARRIVALS_DEPARTURES, CURRENT, ALARM, PLAN), which
	 * differs from the order in which the categories are declared.
	 */
	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (ReservationsManagementSectionType value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}

	public boolean isArrivalsDepartures() {
		return this == ARRIVALS_DEPARTURES;
	}

	public boolean isCurrent() {
		return this == CURRENT;
	}

	public boolean isAlarm() {
		return this == ALARM;
	}

	public boolean isPlan() {
		return this == PLAN;
	}
}
