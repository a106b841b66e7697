/*
 * Accounting export formats with display labels; fromCode falls back to NONE for unknown or null
 * codes, and the boolean predicates group the constants into feature sets that decide how an
 * export behaves.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;

public enum ExportCustomerType {
	GL_JOURNAL("GL journal"),
	GREENTREE("Greentree"),
	MYOB_GL("MYOB GL"),
	MYOB_GL_GST("MYOB GL GST"),
	XERO_GST("Xero GST"),
	SAP("SAP"),
	NONE("None");

	private final String label;

	ExportCustomerType(String label) {
		this.label = label;
	}

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "EXPORT_CUSTOMER_TYPE_" + name();
	}

	public String getLabel() {
		return label;
	}

	public static ExportCustomerType fromCode(String code) {
		for (ExportCustomerType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return NONE;
	}

	public static List<NameValueData> getAvailableTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (ExportCustomerType value : values()) {
			types.add(new NameValueData<>(value.getLabel(), value.getCode()));
		}
		return types;
	}

	/**
	 * True for GREENTREE and SAP only; the other five constants return false.
	 */
	public boolean isDataExchange() {
		return this == GREENTREE || this == SAP;
	}

	public boolean isGreentree() {
		return this == GREENTREE;
	}

	public boolean isMyobGlGst() {
		return this == MYOB_GL_GST;
	}

	public boolean isXeroGst() {
		return this == XERO_GST;
	}

	public boolean isGlJournalOrMyobGl() {
		return this == GL_JOURNAL || this == MYOB_GL;
	}

	/**
	 * Four formats count as marked exported: GL_JOURNAL, MYOB_GL and both GST variants, leaving
	 * out GREENTREE, SAP and NONE.
	 */
	public boolean isMarkExported() {
		return this == GL_JOURNAL || this == MYOB_GL || this == MYOB_GL_GST || this == XERO_GST;
	}

	/**
	 * Delegates, so deferral-only handling stays tied to the same two formats as
	 * isGlJournalOrMyobGl.
	 */
	public boolean isDeferralsOnly() {
		return isGlJournalOrMyobGl();
	}

	/**
	 * Same pair as isClientsExport, but the two are written separately, so changing one set does
	 * not change the other.
	 */
	public boolean isIncludeDeferrals() {
		return this == MYOB_GL_GST || this == XERO_GST;
	}

	public boolean isExportGaranties() {
		return this == GREENTREE;
	}

	public boolean isClientsExport() {
		return this == MYOB_GL_GST || this == XERO_GST;
	}
}
