/*
 * Named form and info views for owners and vessels, each with an English label and a translation
 * key of the form VIEW_TYPE_<name>.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum ViewType {
	OWNER_FORM("Owner form"),
	OWNER_INFO("Owner info"),
	OWNER_INSERT_FORM("Owner insert form"),
	VESSEL_FORM("Vessel form"),
	VESSEL_INSERT_FORM("Vessel insert form"),
	VESSEL_OWNER_INFO("Vessel owner info");

	private final String label;

	ViewType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "VIEW_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Values are ordinals as Long, so OWNER_FORM is 0 and VESSEL_OWNER_INFO is 5; reordering or
	 * inserting constants changes what stored numbers mean.
	 */
	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (ViewType value : values()) {
			// form field properties keep the view as a number (the first data's VIEWID), read back by ordinal
			types.add(new NameValueData<>(value.getLabel(), Long.valueOf(value.ordinal())));
		}
		return types;
	}
}
