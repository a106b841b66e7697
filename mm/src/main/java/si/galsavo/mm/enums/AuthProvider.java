/*
 * Login provider choices. getAvailableTypes pairs each fixed English label with the constant name
 * as value. getTransKey forms an AUTH_PROVIDER_ key that this list does not use.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum AuthProvider {
	GOOGLE("Google"),
	MICROSOFT("Microsoft");

	private final String label;

	AuthProvider(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "AUTH_PROVIDER_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (AuthProvider value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}
}
