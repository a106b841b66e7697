/*
 * Lists the SMTP connection security choices, each with a display label and a code equal to its
 * constant name, and getAvailableTypes turns them into label/code pairs for a selector.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum SmtpSecurityType {
	NONE("None"),
	SSL("SSL"),
	/**
	 * The label STARTTLS differs from the constant name, so the code stored for this choice is
	 * TLS.
	 */
	TLS("STARTTLS");

	private final String label;

	SmtpSecurityType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "SMTP_SECURITY_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (SmtpSecurityType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
