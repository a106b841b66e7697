/*
 * Two income kinds whose code is the constant name and whose translation key is BERTH_INCOME_TYPE_
 * followed by that name. fromCode maps stored text back to a constant, returning null for null or
 * unmatched text; matching is case-sensitive. getAvailableTypes builds translated label/code pairs
 * for a locale.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

public enum BerthIncomeType {
	BOAT_INCOME,
	BERTH_INCOME;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "BERTH_INCOME_TYPE_" + name();
	}

	public static BerthIncomeType fromCode(String code) {
		for (BerthIncomeType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	public static List<NameValueData> getAvailableTypes(Locale locale) {
		List<NameValueData> types = new ArrayList<>();
		for (BerthIncomeType value : values()) {
			types.add(new NameValueData<>(Translations.get(locale, value.getTransKey()), value.getCode()));
		}
		return types;
	}

	public boolean isBerthIncome() {
		return this == BERTH_INCOME;
	}
}
