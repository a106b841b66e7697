package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum ExportCustomerType {
	GL_JOURNAL("GL journal"),
	GREENTREE("Greentree"),
	SAP("SAP"),
	NONE("None");

	private final String label;

	ExportCustomerType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "EXPORT_CUSTOMER_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static ExportCustomerType fromCode(String code) {
		for (ExportCustomerType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return NONE;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (ExportCustomerType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}

	public boolean isDataExchange() {
		return this == GREENTREE || this == SAP;
	}
}
