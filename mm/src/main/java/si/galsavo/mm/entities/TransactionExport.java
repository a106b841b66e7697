/*
 * A persistent setup row in table TRANSACTIONEXPORT describing one transaction export for a
 * location: its type, subtype, date filter, format, filename and "Y"/"N" option flags. The nested
 * DateFilterType and ExportSubtype enums each pair a stored code with a translation key. They
 * build NameValueData lists whose value is that code, matching how the subtype and date-filter
 * combos bind to value. getTransactionExportType turns the stored type string into a
 * TransactionExportType.Code and never returns null. isNewEntry is derived from the generated key
 * rather than stored.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "TRANSACTIONEXPORT")
public class TransactionExport implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idTransactionExport;

	/**
	 * Holds the id of the location the export belongs to, picked from an Nnlocation combo.
	 */
	private Long nnlocationId;

	private String transactionType;

	private String exportSubtype;

	private String dateFilter;

	@Lob
	private String description;

	@Lob
	private String internalDescription;

	private String exportFormat;

	private String exportFilename;

	private String userIdentificationNumber;

	private String transactionRecordType;

	private String generateOppositeTransactions;

	private Long idCards;

	private String excludeNegativeTransactions;

	/**
	 * Explicit column name with precision 19 and scale 6; entered as a number on the form.
	 */
	@Column(name = "EXCLUDECUSTPOSITIVEBALANCE", precision = 19, scale = 6)
	private BigDecimal excludeCustPositiveBalance;

	private String ownerBankAccountDd;

	private String markExportedOption;

	private String defaultExport;

	private String active;

	/**
	 * Pairs each stored code with a translation key; DATE is its only constant.
	 */
	public enum DateFilterType {
		DATE("DATE", "TRANSACTION_EXPORT_DATE_FILTER_TYPE_DATE");

		private final String code;
		private final String key;

		DateFilterType(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the raw key, not a translation; getTranslation supplies the localized text.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Scans all constants in order; a null or unknown code matches none and yields null,
		 * because code.equals(null) is false.
		 */
		public static DateFilterType fromCode(String code) {
			for (DateFilterType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a new list on each call in declaration order, with the translated key as name and
		 * the code as value, so a combo bound to value stores the code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (DateFilterType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			// Takes the locale from the proxy, so the proxy must not be null.
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list without a locale, so each name is the untranslated key.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (DateFilterType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Same pattern as DateFilterType, with SUBLEASE as its only constant.
	 */
	public enum ExportSubtype {
		SUBLEASE("SUBLEASE", "TRANSACTION_EXPORT_EXPORT_SUBTYPE_SUBLEASE");

		private final String code;
		private final String key;

		ExportSubtype(String code, String key) {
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
		 * A null or unmatched code returns null, so callers must handle an unset subtype.
		 */
		public static ExportSubtype fromCode(String code) {
			for (ExportSubtype v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Names are translated for the locale and values are the codes, listed in declaration
		 * order.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ExportSubtype v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ExportSubtype v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * When the lookup yields null, NONE is returned in its place, so callers can test the type
	 * without a null check.
	 */
	public TransactionExportType.Code getTransactionExportType() {
		// the form asks isInvoices() of a new export before a type is chosen
		TransactionExportType.Code code = TransactionExportType.Code.fromCode(transactionType);
		return code == null ? TransactionExportType.Code.NONE : code;
	}

	public boolean isNewEntry() {
		// True until the generated key is assigned, so it follows persistence with no separate
		// flag to keep in step.
		return getIdTransactionExport() == null;
	}

	public Long getIdTransactionExport() {
		return idTransactionExport;
	}

	public void setIdTransactionExport(Long idTransactionExport) {
		this.idTransactionExport = idTransactionExport;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Stores the string id of a TransactionExportType; getTransactionExportType reads the same
	 * value.
	 */
	@FormProperties(captionKey = "TRANSACTION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = TransactionExportType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * Fits ExportSubtype, whose option lists carry the code as the value.
	 */
	@FormProperties(captionKey = "EXPORT_SUBTYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getExportSubtype() {
		return exportSubtype;
	}

	public void setExportSubtype(String exportSubtype) {
		this.exportSubtype = exportSubtype;
	}

	/**
	 * Fits DateFilterType in the same way, so the stored text is a code that fromCode can resolve.
	 */
	@FormProperties(captionKey = "DATE_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDateFilter() {
		return dateFilter;
	}

	public void setDateFilter(String dateFilter) {
		this.dateFilter = dateFilter;
	}

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	/**
	 * Holds the string id of a TransactionExportFormat.
	 */
	@FormProperties(captionKey = "EXPORT_FORMAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = TransactionExportFormat.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getExportFormat() {
		return exportFormat;
	}

	public void setExportFormat(String exportFormat) {
		this.exportFormat = exportFormat;
	}

	@FormProperties(captionKey = "EXPORT_FILENAME_NS")
	public String getExportFilename() {
		return exportFilename;
	}

	public void setExportFilename(String exportFilename) {
		this.exportFilename = exportFilename;
	}

	@FormProperties(captionKey = "USER_IDENTIFICATION_NUMBER_NS")
	public String getUserIdentificationNumber() {
		return userIdentificationNumber;
	}

	public void setUserIdentificationNumber(String userIdentificationNumber) {
		this.userIdentificationNumber = userIdentificationNumber;
	}

	@FormProperties(captionKey = "TRANSACTION_RECORD_TYPE_NS")
	public String getTransactionRecordType() {
		return transactionRecordType;
	}

	public void setTransactionRecordType(String transactionRecordType) {
		this.transactionRecordType = transactionRecordType;
	}

	/**
	 * Stored as "Y" or "N"; defaultExport and active use the same check-box mapping.
	 */
	@FormProperties(captionKey = "GENERATE_OPPOSITE_TRANSACTIONS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getGenerateOppositeTransactions() {
		return generateOppositeTransactions;
	}

	public void setGenerateOppositeTransactions(String generateOppositeTransactions) {
		this.generateOppositeTransactions = generateOppositeTransactions;
	}

	/**
	 * Stores the idCards of the Nncard chosen in the combo.
	 */
	@FormProperties(captionKey = "CARDS_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = Long.class, beanPropertyId = "idCards")
	public Long getIdCards() {
		return idCards;
	}

	public void setIdCards(Long idCards) {
		this.idCards = idCards;
	}

	@FormProperties(captionKey = "EXCLUDE_NEGATIVE_TRANSACTIONS_NS")
	public String getExcludeNegativeTransactions() {
		return excludeNegativeTransactions;
	}

	public void setExcludeNegativeTransactions(String excludeNegativeTransactions) {
		this.excludeNegativeTransactions = excludeNegativeTransactions;
	}

	/**
	 * Has no field type given, only a number input type, so the form decides the widget.
	 */
	@FormProperties(captionKey = "EXCLUDE_CUST_POSITIVE_BALANCE_NS", inputType = InputType.NUMBER)
	public BigDecimal getExcludeCustPositiveBalance() {
		return excludeCustPositiveBalance;
	}

	public void setExcludeCustPositiveBalance(BigDecimal excludeCustPositiveBalance) {
		this.excludeCustPositiveBalance = excludeCustPositiveBalance;
	}

	@FormProperties(captionKey = "OWNER_BANK_ACCOUNT_DD_NS")
	public String getOwnerBankAccountDd() {
		return ownerBankAccountDd;
	}

	public void setOwnerBankAccountDd(String ownerBankAccountDd) {
		this.ownerBankAccountDd = ownerBankAccountDd;
	}

	@FormProperties(captionKey = "MARK_EXPORTED_OPTION_NS")
	public String getMarkExportedOption() {
		return markExportedOption;
	}

	public void setMarkExportedOption(String markExportedOption) {
		this.markExportedOption = markExportedOption;
	}

	@FormProperties(captionKey = "DEFAULT_EXPORT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDefaultExport() {
		return defaultExport;
	}

	public void setDefaultExport(String defaultExport) {
		this.defaultExport = defaultExport;
	}

	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
