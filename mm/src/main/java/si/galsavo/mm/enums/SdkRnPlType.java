/*
 * Invoice or payment selector coded by name; fromCode returns null for unknown codes,
 * getAvailableTypes labels both through marinaProxy.getTranslation, and isInvoice and isPayment
 * test the constant.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

public enum SdkRnPlType {
	INVOICE,
	PAYMENT;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "SDK_RN_PL_TYPE_" + name();
	}

	/**
	 * A null or unmatched code gives null, so neither predicate can be called on the result
	 * without a null check.
	 */
	public static SdkRnPlType fromCode(String code) {
		for (SdkRnPlType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
		List<NameValueData> types = new ArrayList<>();
		for (SdkRnPlType value : values()) {
			types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
		}
		return types;
	}

	public boolean isInvoice() {
		return this == INVOICE;
	}

	public boolean isPayment() {
		return this == PAYMENT;
	}
}
