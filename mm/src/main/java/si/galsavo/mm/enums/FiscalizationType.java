/*
 * Fiscalization regimes with labels; fromString defaults to UNKNOWN, and the derived predicates
 * all rest on isUnknown or isCroatiaOrMonteNegro.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum FiscalizationType {
	UNKNOWN("Unknown"),
	SLOVENIA("Slovenia"),
	CROATIA("Croatia"),
	MONTENEGRO("Montenegro");

	private final String label;

	FiscalizationType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "FISCALIZATION_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	/**
	 * A null or unmatched code gives UNKNOWN rather than null, so isRetryPossible then returns
	 * false.
	 */
	public static FiscalizationType fromString(String code) {
		for (FiscalizationType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return UNKNOWN;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (FiscalizationType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}

	public boolean isUnknown() {
		return this == UNKNOWN;
	}

	public boolean isCroatiaOrMonteNegro() {
		return this == CROATIA || this == MONTENEGRO;
	}

	/**
	 * Delegates to isCroatiaOrMonteNegro, as isGeneratePdfAtCancelation also does, so editing that
	 * method changes both.
	 */
	public boolean isAutoCreateSaldkontFisc() {
		return isCroatiaOrMonteNegro();
	}

	public boolean isGeneratePdfAtCancelation() {
		return isCroatiaOrMonteNegro();
	}

	/**
	 * True for SLOVENIA, CROATIA and MONTENEGRO.
	 */
	public boolean isRetryPossible() {
		return !isUnknown();
	}
}
