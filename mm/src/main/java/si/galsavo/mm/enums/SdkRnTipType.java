/*
 * Issued or received selector coded by name; fromCode returns null for unknown codes, and
 * getAvailableTypes labels both via marinaProxy.getTranslation with SDK_RN_TIP_TYPE_ keys.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

public enum SdkRnTipType {
	ISSUED,
	RECEIVED;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "SDK_RN_TIP_TYPE_" + name();
	}

	/**
	 * Matching is exact and case-sensitive: "ISSUED" gives ISSUED, while "issued" or null gives
	 * null.
	 */
	public static SdkRnTipType fromCode(String code) {
		for (SdkRnTipType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
		List<NameValueData> types = new ArrayList<>();
		for (SdkRnTipType value : values()) {
			types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
		}
		return types;
	}

	public boolean isIssued() {
		return this == ISSUED;
	}

	public boolean isReceived() {
		return this == RECEIVED;
	}
}
