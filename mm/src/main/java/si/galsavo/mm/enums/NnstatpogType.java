/*
 * Statuses coded by constant name, with NNSTATPOG_TYPE_ translation keys; fromCode returns null
 * for unknown codes.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

public enum NnstatpogType {
	CANCELLATION,
	CANCELLED,
	EXPIRED,
	EXPIRED_QUOTE,
	OPEN,
	QUOTE;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "NNSTATPOG_TYPE_" + name();
	}

	public static NnstatpogType fromCode(String code) {
		for (NnstatpogType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Offers only OPEN and then QUOTE, in that order, labelled through marinaProxy.getTranslation;
	 * the other four statuses are never listed here.
	 */
	public static List<NameValueData> getAvailableOpenTypes(MarinaProxy marinaProxy) {
		List<NameValueData> types = new ArrayList<>();
		for (NnstatpogType value : new NnstatpogType[] { OPEN, QUOTE }) {
			types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
		}
		return types;
	}

	public boolean isQuote() {
		return this == QUOTE;
	}
}
