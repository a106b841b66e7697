/*
 * Describes one spreadsheet export. Only id and exportTypeCode are persisted, while the target
 * File and the date-from and date-to filters are @Transient and live only on the object in memory.
 * The nested ExportType enum lists six codes, converts a stored code back to a constant and builds
 * NameValueData lists for choosers. getExportType joins the two by decoding exportTypeCode on
 * every call. A form edits the two dates as date fields, so the values entered there are gone
 * after a save and reload unless the caller keeps the object.
 */
package si.galsavo.mm.entities;

import java.io.File;
import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SPREADSHEETDATA")
public class SpreadsheetData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String exportTypeCode;

	/**
	 * Transient: never written to or read from SPREADSHEETDATA, so a freshly loaded entity has
	 * file null.
	 */
	@Transient
	private File file;

	@Transient
	private LocalDate dateFromFilter;

	@Transient
	private LocalDate dateToFilter;

	/**
	 * Six constants; each code equals its constant name, and each key prefixes that name with
	 * SPREADSHEET_DATA_EXPORT_TYPE_.
	 */
	public enum ExportType {
		FINANCIAL_PLAN("FINANCIAL_PLAN", "SPREADSHEET_DATA_EXPORT_TYPE_FINANCIAL_PLAN"),
		OWNERS("OWNERS", "SPREADSHEET_DATA_EXPORT_TYPE_OWNERS"),
		VESSELS("VESSELS", "SPREADSHEET_DATA_EXPORT_TYPE_VESSELS"),
		INVOICES("INVOICES", "SPREADSHEET_DATA_EXPORT_TYPE_INVOICES"),
		XLSX("XLSX", "SPREADSHEET_DATA_EXPORT_TYPE_XLSX"),
		CSV("CSV", "SPREADSHEET_DATA_EXPORT_TYPE_CSV");

		private final String code;
		private final String key;

		ExportType(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Case-sensitive linear scan: fromCode("CSV") gives CSV, while fromCode("csv") or
		 * fromCode(null) gives null.
		 */
		public static ExportType fromCode(String code) {
			for (ExportType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ExportType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: each of the six entries carries the raw key in place of a
		 * translation.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ExportType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Identity comparison is enough because enum constants are singletons.
		 */
		public boolean isFinancialPlan() {
			return this == FINANCIAL_PLAN;
		}
	}

	/**
	 * Decodes on each call, so it follows setExportTypeCode at once. A null or unrecognised code
	 * yields null, which callers must handle before calling isFinancialPlan.
	 */
	public ExportType getExportType() {
		return ExportType.fromCode(exportTypeCode);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExportTypeCode() {
		return exportTypeCode;
	}

	public void setExportTypeCode(String exportTypeCode) {
		this.exportTypeCode = exportTypeCode;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDate dateToFilter) {
		this.dateToFilter = dateToFilter;
	}
}
