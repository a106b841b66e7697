/*
 * Lists where attachments are stored, each constant carrying an English display label.
 */
package si.galsavo.mm.utils.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum AttachmentSystemType {
	DATABASE("Database"),
	FILE_SYSTEM("File system");

	private final String label;

	AttachmentSystemType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		// Translation key built from the constant name, for example
		// ATTACHMENT_SYSTEM_TYPE_DATABASE.
		return "ATTACHMENT_SYSTEM_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Builds a new list on each call in declaration order, with the label as name and the constant
	 * name as value.
	 */
	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (AttachmentSystemType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
