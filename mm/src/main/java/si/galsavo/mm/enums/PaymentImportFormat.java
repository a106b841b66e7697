/*
 * Payment import formats coded by name, with PAYMENT_IMPORT_FORMAT_ translation keys;
 * getAvailableTypes labels each through marinaProxy.getTranslation.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

public enum PaymentImportFormat {
	SEPA_XML,
	CSV,
	CBA_FTP;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "PAYMENT_IMPORT_FORMAT_" + name();
	}

	/**
	 * Singles out CBA_FTP; SEPA_XML and CSV return false.
	 */
	public boolean isCbaFtp() {
		return this == CBA_FTP;
	}

	public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
		List<NameValueData> types = new ArrayList<>();
		for (PaymentImportFormat value : values()) {
			types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
		}
		return types;
	}
}
