/*
 * Units for a dimension, meters or percentage. getAvailableTypes pairs fixed English labels with
 * the constant names and does not use getTransKey, so the list is not translated.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum DimensionType {
	METERS("Meters"),
	PERCENTAGE("Percentage");

	private final String label;

	DimensionType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "DIMENSION_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (DimensionType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
