/*
 * Debit and credit choices with constant-name codes. getAvailableTypes resolves each
 * CREDIT_DEBIT_TYPE_ key through the given MarinaProxy and lists DEBIT before CREDIT.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

public enum CreditDebitType {
	DEBIT,
	CREDIT;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "CREDIT_DEBIT_TYPE_" + name();
	}

	public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
		List<NameValueData> types = new ArrayList<>();
		for (CreditDebitType value : values()) {
			types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
		}
		return types;
	}
}
