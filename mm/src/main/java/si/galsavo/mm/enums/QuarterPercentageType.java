/*
 * Quarter-step percentages from 0 to 100, each with its own numeric-string code and display label;
 * getAvailableTypes lists all five pairs in ascending order.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum QuarterPercentageType {
	P0("0", "0 %"),
	P25("25", "25 %"),
	P50("50", "50 %"),
	P75("75", "75 %"),
	P100("100", "100 %");

	private final String code;
	private final String label;

	QuarterPercentageType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * Unlike most enums here, the code is the stored digits, not the name; for example P75 gives
	 * "75".
	 */
	public String getCode() {
		return code;
	}

	public String getTransKey() {
		return "QUARTER_PERCENTAGE_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (QuarterPercentageType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
