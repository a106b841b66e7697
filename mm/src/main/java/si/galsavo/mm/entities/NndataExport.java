/*
 * Maps table NNDATAEXPORT to a JPA entity that holds one export definition. It covers which
 * queries to run, the output format and file settings, CSV delimiter and quote, date and number
 * patterns with their locales, the integration target and a timer name. The nested enums Type,
 * ExportFormatType and IntegrationType turn the stored code strings into constants. Their
 * getAvailableTypes methods build the translated option lists that back this entity's combo-box
 * fields. A transient newEntry flag starts true and is cleared by the PostLoad callback, so
 * callers can tell a freshly built definition from one read from the database.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNDATAEXPORT")
public class NndataExport implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idNndataExport;
	/**
	 * idQuery, idQueryFileName and idTimerData carry no TableProperties or FormProperties, so they
	 * are persisted but never shown in the annotated table or form.
	 */
	private Long idQuery;
	private Long idQueryFileName;
	private Long idTimerData;
	private String name;
	private String queryName;
	private String queryNameFileName;
	/**
	 * Holds the id of an Nnlocation. The form offers it as a combo box over Nnlocation beans and
	 * stores the bean's id property as a Long.
	 */
	private Long nnlocationId;
	/**
	 * idType, idExportFormat, idIntegrationType, dateFormatLocale and numberFormatLocale are combo
	 * boxes over NameValueData. Each stores the option's value property as a plain String code.
	 */
	private String idType;
	private String idExportFormat;
	private String description;
	private String exportFileName;
	private String delimiter;
	private String quoteCharacter;
	private String dateFormatPattern;
	private String dateFormatLocale;
	private String numberFormatPattern;
	private String numberFormatLocale;
	private String exportFilePath;
	private String idIntegrationType;
	private String active;
	private String timerName;
	/**
	 * newEntry is not persisted and starts true for every instance created with new. It turns
	 * false only in loaded or through setNewEntry.
	 */
	@Transient
	private boolean newEntry = true;

	/**
	 * The table lists eight columns in order: idNndataExport, name, queryName, queryNameFileName,
	 * idType, idExportFormat, description and active. All other properties appear only in the form
	 * or in neither.
	 */
	@TableProperties(captionKey = "DATA_EXPORT_NS", position = 1)
	public Long getIdNndataExport() {
		return idNndataExport;
	}

	public void setIdNndataExport(Long idNndataExport) {
		this.idNndataExport = idNndataExport;
	}

	public Long getIdQuery() {
		return idQuery;
	}

	public void setIdQuery(Long idQuery) {
		this.idQuery = idQuery;
	}

	public Long getIdQueryFileName() {
		return idQueryFileName;
	}

	public void setIdQueryFileName(Long idQueryFileName) {
		this.idQueryFileName = idQueryFileName;
	}

	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	/**
	 * getName returns name directly, so the same getter supplies both the form field and the label
	 * of this export in choice lists.
	 */
	@TableProperties(captionKey = "NAME_NS", position = 2)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "QUERY_NAME_NS", position = 3)
	@FormProperties(captionKey = "QUERY_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	@TableProperties(captionKey = "QUERY_NAME_FILE_NAME_NS", position = 4)
	@FormProperties(captionKey = "QUERY_NAME_FILE_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getQueryNameFileName() {
		return queryNameFileName;
	}

	public void setQueryNameFileName(String queryNameFileName) {
		this.queryNameFileName = queryNameFileName;
	}

	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "TYPE_NS", position = 5)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	@TableProperties(captionKey = "EXPORT_FORMAT_NS", position = 6)
	@FormProperties(captionKey = "EXPORT_FORMAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getIdExportFormat() {
		return idExportFormat;
	}

	public void setIdExportFormat(String idExportFormat) {
		this.idExportFormat = idExportFormat;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 7)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "EXPORT_FILE_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getExportFileName() {
		return exportFileName;
	}

	public void setExportFileName(String exportFileName) {
		this.exportFileName = exportFileName;
	}

	@FormProperties(captionKey = "DELIMITER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	@FormProperties(captionKey = "QUOTE_CHARACTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getQuoteCharacter() {
		return quoteCharacter;
	}

	public void setQuoteCharacter(String quoteCharacter) {
		this.quoteCharacter = quoteCharacter;
	}

	@FormProperties(captionKey = "DATE_FORMAT_PATTERN_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDateFormatPattern() {
		return dateFormatPattern;
	}

	public void setDateFormatPattern(String dateFormatPattern) {
		this.dateFormatPattern = dateFormatPattern;
	}

	@FormProperties(captionKey = "DATE_FORMAT_LOCALE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getDateFormatLocale() {
		return dateFormatLocale;
	}

	public void setDateFormatLocale(String dateFormatLocale) {
		this.dateFormatLocale = dateFormatLocale;
	}

	@FormProperties(captionKey = "NUMBER_FORMAT_PATTERN_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNumberFormatPattern() {
		return numberFormatPattern;
	}

	public void setNumberFormatPattern(String numberFormatPattern) {
		this.numberFormatPattern = numberFormatPattern;
	}

	@FormProperties(captionKey = "NUMBER_FORMAT_LOCALE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getNumberFormatLocale() {
		return numberFormatLocale;
	}

	public void setNumberFormatLocale(String numberFormatLocale) {
		this.numberFormatLocale = numberFormatLocale;
	}

	@FormProperties(captionKey = "EXPORT_FILE_PATH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getExportFilePath() {
		return exportFilePath;
	}

	public void setExportFilePath(String exportFilePath) {
		this.exportFilePath = exportFilePath;
	}

	@FormProperties(captionKey = "INTEGRATION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getIdIntegrationType() {
		return idIntegrationType;
	}

	public void setIdIntegrationType(String idIntegrationType) {
		this.idIntegrationType = idIntegrationType;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 8)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "TIMER_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTimerName() {
		return timerName;
	}

	public void setTimerName(String timerName) {
		this.timerName = timerName;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * JPA calls this after an entity is loaded from the database. As a result, any instance
	 * obtained through a query or a find reports isNewEntry as false, while an instance built in
	 * code keeps true until it is saved and reloaded.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	/**
	 * The stored value of this entity is the generated id, which stays null until the row is
	 * inserted. getInternalDesc returns description rather than a separate internal field.
	 */
	public Object getValue() {
		return idNndataExport;
	}

	public String getInternalDesc() {
		return description;
	}


	/**
	 * Resolves the stored code each time it is called. An exact match such as "XLSX" gives XLSX,
	 * while null, lower case "csv" or any unknown string gives null, so callers must handle a null
	 * result before calling isCsv or isApi.
	 */
	public ExportFormatType getExportFormatType() {
		return ExportFormatType.fromCode(idExportFormat);
	}
	/**
	 * Maps the stored idType codes "E" and "I" to EXPORT and INTEGRATION.
	 */
	public enum Type {
		EXPORT("E"),
		INTEGRATION("I");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Both sides are compared through String.valueOf, so a non-String code also matches by its
		 * text: the Character 'I' becomes "I" and returns INTEGRATION. A null code never matches,
		 * so the loop ends and returns null.
		 */
		public static Type fromCode(Object code) {
			for (Type type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Builds the translation key from the constant name: EXPORT gives "TYPE_EXPORT".
		 */
		public String getTransKey() {
			return "TYPE_" + name();
		}

		/**
		 * With no locale given, the list uses Locale.ENGLISH translations.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a fresh list with one entry per constant, in declaration order. Each entry pairs
		 * the translation of getTransKey in the given locale with the constant's code, which
		 * matches the value property that the idType combo box stores.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Uses the locale held by marinaProxy, so a null marinaProxy throws a
		 * NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

	/**
	 * Maps the stored idExportFormat codes to formats. Each code equals its constant's name, so
	 * "JSON" maps to JSON.
	 */
	public enum ExportFormatType {
		CSV("CSV"),
		XLSX("XLSX"),
		XML("XML"),
		JSON("JSON"),
		API("API");

		private final String code;

		ExportFormatType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * The comparison works on the text of the code, is case-sensitive and returns null for a
		 * null or unmatched code, as in Type.fromCode.
		 */
		public static ExportFormatType fromCode(Object code) {
			for (ExportFormatType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Translation keys take the form "EXPORT_FORMAT_TYPE_" plus the name, for example
		 * "EXPORT_FORMAT_TYPE_CSV".
		 */
		public String getTransKey() {
			return "EXPORT_FORMAT_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Yields five entries in the order CSV, XLSX, XML, JSON and API. Each carries its
		 * translated label and its code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ExportFormatType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * isCsv and isApi compare by identity, which is enough because enum constants are
		 * singletons.
		 */
		public boolean isCsv() {
			return this == CSV;
		}

		public boolean isApi() {
			return this == API;
		}
	}

	/**
	 * Maps the stored idIntegrationType codes "FILE", "FTP" and "EMAIL" to constants of the same
	 * name.
	 */
	public enum IntegrationType {
		FILE("FILE"),
		FTP("FTP"),
		EMAIL("EMAIL");

		private final String code;

		IntegrationType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Matching is exact on the text of the code, and any null or unknown code yields null.
		 */
		public static IntegrationType fromCode(Object code) {
			for (IntegrationType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Translation keys take the form "INTEGRATION_TYPE_" plus the name, for example
		 * "INTEGRATION_TYPE_FTP".
		 */
		public String getTransKey() {
			return "INTEGRATION_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Returns three entries in declaration order. Each holds the label translated for the
		 * given locale and the code that the idIntegrationType combo box stores.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (IntegrationType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
