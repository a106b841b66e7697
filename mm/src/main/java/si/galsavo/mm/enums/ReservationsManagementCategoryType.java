/*
 * Reservation management categories, each tied to one ReservationsManagementSectionType and to a
 * translation key; the per-section getters filter the constants by section to build translated
 * choice lists, and fromString turns a chosen value back into a constant.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum ReservationsManagementCategoryType {
	ALARM_ARRIVAL(ReservationsManagementSectionType.ALARM, "ARRIVAL_NS"),
	ALARM_DEPARTURE(ReservationsManagementSectionType.ALARM, "DEPARTURE_NS"),
	ALARM_MOVE(ReservationsManagementSectionType.ALARM, "MOVE_NS"),
	ALARM_EXIT(ReservationsManagementSectionType.ALARM, "TEMPORARY_EXIT"),
	ALARM_RETURN(ReservationsManagementSectionType.ALARM, "RETURN_NS"),
	PLAN_ARRIVAL(ReservationsManagementSectionType.PLAN, "ARRIVAL_NS"),
	PLAN_DEPARTURE(ReservationsManagementSectionType.PLAN, "DEPARTURE_NS"),
	PLAN_MOVE(ReservationsManagementSectionType.PLAN, "MOVE_NS"),
	PLAN_EXIT(ReservationsManagementSectionType.PLAN, "TEMPORARY_EXIT"),
	PLAN_RETURN(ReservationsManagementSectionType.PLAN, "RETURN_NS"),
	CURRENT_PRESENT(ReservationsManagementSectionType.CURRENT, "PRESENT_A_1ST"),
	CURRENT_EXIT(ReservationsManagementSectionType.CURRENT, "TEMPORARY_EXIT"),
	ARRIVALS(ReservationsManagementSectionType.ARRIVALS_DEPARTURES, "ARRIVAL_NP"),
	DEPARTURES(ReservationsManagementSectionType.ARRIVALS_DEPARTURES, "DEPARTURE_NP");

	private final ReservationsManagementSectionType section;
	/**
	 * Keys are shared between sections: ALARM_EXIT, PLAN_EXIT and CURRENT_EXIT all use
	 * TEMPORARY_EXIT, so labels alone do not tell categories apart, while the name stays unique.
	 */
	private final String transKey;

	ReservationsManagementCategoryType(ReservationsManagementSectionType section, String transKey) {
		this.section = section;
		this.transKey = transKey;
	}

	public ReservationsManagementSectionType getSection() {
		return section;
	}

	/**
	 * The section tests compare the stored section, so each constant answers true to exactly one
	 * of the four predicates.
	 */
	public boolean isAlarm() {
		return section == ReservationsManagementSectionType.ALARM;
	}

	public boolean isPlan() {
		return section == ReservationsManagementSectionType.PLAN;
	}

	public boolean isCurrent() {
		return section == ReservationsManagementSectionType.CURRENT;
	}

	public boolean isArrivalsOrDepartures() {
		return section == ReservationsManagementSectionType.ARRIVALS_DEPARTURES;
	}

	public String getTransKey() {
		return transKey;
	}

	/**
	 * Matches on the constant name, case-sensitively; null or unknown input returns null.
	 */
	public static ReservationsManagementCategoryType fromString(String name) {
		for (ReservationsManagementCategoryType value : values()) {
			if (value.name().equals(name)) {
				return value;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableAlarmTypes(Locale locale) {
		return getAvailableTypes(locale, ReservationsManagementSectionType.ALARM);
	}

	public static List<NameValueData> getAvailablePlanTypes(Locale locale) {
		return getAvailableTypes(locale, ReservationsManagementSectionType.PLAN);
	}

	public static List<NameValueData> getAvailableCurrentTypes(Locale locale) {
		return getAvailableTypes(locale, ReservationsManagementSectionType.CURRENT);
	}

	public static List<NameValueData> getAvailableArrivalsDeparturesTypes(Locale locale) {
		return getAvailableTypes(locale, ReservationsManagementSectionType.ARRIVALS_DEPARTURES);
	}

	/**
	 * Walks the constants in declaration order and keeps those whose section matches. ALARM and
	 * PLAN each give five entries, while CURRENT and ARRIVALS_DEPARTURES give two each.
	 */
	private static List<NameValueData> getAvailableTypes(Locale locale, ReservationsManagementSectionType section) {
		List<NameValueData> types = new ArrayList<>();
		for (ReservationsManagementCategoryType value : values()) {
			if (value.section == section) {
				// The value is name(), not the translation key, so fromString can map a chosen
				// value back to the constant.
				types.add(new NameValueData<>(Translations.get(locale, value.transKey), value.name()));
			}
		}
		return types;
	}
}
