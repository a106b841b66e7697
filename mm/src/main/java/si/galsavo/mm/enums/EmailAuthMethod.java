/*
 * Email authentication choices, each with a fixed display label; getAvailableTypes pairs that
 * label with the constant name as code, in declaration order.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum EmailAuthMethod {
	BASIC("Basic"),
	OAUTH2("OAuth 2.0");

	private final String label;

	EmailAuthMethod(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "EMAIL_AUTH_METHOD_" + name();
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Labels come from the constructor, not from translations, so they read the same in every
	 * locale.
	 */
	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (EmailAuthMethod value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
