/*
 * JPA entity for table QUESTION defining one question. It holds the question text, a type code,
 * actual and expected values in string, number and date form, and settings for source and map
 * tables, conversion, button action, formatting, file type and a Y/N active flag. The type is
 * stored as a Long in column X_TYPE and interpreted through the nested QuestionType enum, whose
 * predicates group types for callers, for example which types can appear in a table. The getters
 * carry TableProperties positions from 10 to 200 together with FormProperties. The type combo box
 * binds to NameValueData values of the same shape that QuestionType.getAvailableTypes builds. Rows
 * implement ValueNameRetrievable, with id as the value and name as the internal description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "QUESTION")
public class Question implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * One of three value slots, one for each data form. Nothing in this class keeps only one slot
	 * filled or ties a slot to the question type.
	 */
	private String stringValue;

	private LocalDate dateValue;

	@Column(name = "NUMBERVALUE", precision = 19, scale = 6)
	private BigDecimal numberValue;

	/**
	 * The expected counterparts of the value slots, stored the same way and likewise not checked
	 * here.
	 */
	private String stringValueExpected;

	@Column(name = "NUMBERVALUEEXPECTED", precision = 19, scale = 6)
	private BigDecimal numberValueExpected;

	private LocalDate dateValueExpected;

	/**
	 * Holds the raw QuestionType code, which getQuestionType resolves; any code outside 1 to 14
	 * resolves to null.
	 */
	@Column(name = "X_TYPE")
	private Long type;

	private String sourceTableName;

	private String conversionType;

	private String buttonActionType;

	@Column(name = "X_NAME")
	private String name;

	private Long tagId;

	/**
	 * The question text column is widened to 4000 characters.
	 */
	@Column(name = "QUESTION", length = 4000)
	private String question;

	private String mapTableName;

	private String mapColumnName;

	private String formatString;

	private String formatLocale;

	private String fileType;

	private String act;

	/**
	 * These codes are what the X_TYPE column stores, so changing a code changes which type
	 * existing rows resolve to.
	 */
	public enum QuestionType {
		SHORT_TEXT(1L, "QUESTION_TYPE_SHORT_TEXT"),
		LONG_TEXT(2L, "QUESTION_TYPE_LONG_TEXT"),
		WHOLE_NUMBER(3L, "QUESTION_TYPE_WHOLE_NUMBER"),
		DECIMAL_NUMBER(4L, "QUESTION_TYPE_DECIMAL_NUMBER"),
		DATE(5L, "QUESTION_TYPE_DATE"),
		CHECKBOX(6L, "QUESTION_TYPE_CHECKBOX"),
		MULTIPLE_CHOICES_SINGLE_SELECTION(7L, "QUESTION_TYPE_MULTIPLE_CHOICES_SINGLE_SELECTION"),
		MULTIPLE_CHOICES_MULTIPLE_SELECTIONS(8L, "QUESTION_TYPE_MULTIPLE_CHOICES_MULTIPLE_SELECTIONS"),
		BUTTON(9L, "QUESTION_TYPE_BUTTON"),
		FILE_UPLOAD(10L, "QUESTION_TYPE_FILE_UPLOAD"),
		FILE_SHOW(11L, "QUESTION_TYPE_FILE_SHOW"),
		PHOTO(12L, "QUESTION_TYPE_PHOTO"),
		SIGNATURE(13L, "QUESTION_TYPE_SIGNATURE"),
		LABEL(14L, "QUESTION_TYPE_LABEL");

		private final Long code;
		private final String key;

		QuestionType(Long code, String key) {
			this.code = code;
			this.key = key;
		}

		public Long getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the translation key, not translated text; getTranslation gives the text for a
		 * locale.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Searches the constants in order using Long.equals. For example, fromCode(5L) returns
		 * DATE, while fromCode(15L) or null returns null.
		 */
		public static QuestionType fromCode(Long code) {
			for (QuestionType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a new list in declaration order, with translated labels as names and the Long
		 * codes as values, which is the shape the type combo box binds to.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (QuestionType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Uses the locale from the proxy, so a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Builds the same list with the untranslated keys as labels.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (QuestionType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Returns true for both choice types, codes 7 and 8; isMultipleChoicesSingleSelection
		 * narrows this to code 7.
		 */
		public boolean isMultipleChoicesSelection() {
			return this == MULTIPLE_CHOICES_SINGLE_SELECTION || this == MULTIPLE_CHOICES_MULTIPLE_SELECTIONS;
		}

		public boolean isMultipleChoicesSingleSelection() {
			return this == MULTIPLE_CHOICES_SINGLE_SELECTION;
		}

		public boolean isDecimalNumber() {
			return this == DECIMAL_NUMBER;
		}

		public boolean isButton() {
			return this == BUTTON;
		}

		public boolean isFileUpload() {
			return this == FILE_UPLOAD;
		}

		public boolean isFileShow() {
			return this == FILE_SHOW;
		}

		/**
		 * Excludes BUTTON, FILE_UPLOAD, FILE_SHOW, SIGNATURE and LABEL, and returns true for every
		 * other type, including PHOTO. Any new constant is therefore showable unless it is added
		 * to this list.
		 */
		public boolean isShowableInTable() {
			return this != BUTTON && this != FILE_UPLOAD && this != FILE_SHOW && this != SIGNATURE && this != LABEL;
		}

		public boolean isCheckbox() {
			return this == CHECKBOX;
		}

		public boolean isLabel() {
			return this == LABEL;
		}

		public boolean isPhoto() {
			return this == PHOTO;
		}

		public boolean isSignature() {
			return this == SIGNATURE;
		}
	}

	/**
	 * Returns null when type is null or unknown, so callers must check the result before calling
	 * the enum's predicates.
	 */
	public QuestionType getQuestionType() {
		return QuestionType.fromCode(type);
	}

	/**
	 * Writes the enum's code, or null for a null argument. setType, by contrast, accepts any Long,
	 * including codes that fromCode cannot resolve.
	 */
	public void setQuestionType(QuestionType questionType) {
		this.type = questionType == null ? null : questionType.getCode();
	}

	/**
	 * The id serves as the value for ValueNameRetrievable users, and name serves as the internal
	 * description.
	 */
	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	/**
	 * Hidden in the table, while the visible columns start at position 20.
	 */
	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "STRING_VALUE_NS", position = 20)
	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	@TableProperties(captionKey = "DATE_VALUE_NS", position = 30)
	public LocalDate getDateValue() {
		return dateValue;
	}

	public void setDateValue(LocalDate dateValue) {
		this.dateValue = dateValue;
	}

	/**
	 * Formatted with grouping and two decimals and aligned right; in an English locale, 1234.5
	 * shows as 1,234.50, although the column stores six decimals.
	 */
	@TableProperties(captionKey = "NUMBER_VALUE_NS", position = 40, format = "#,##0.00", alignment = Alignment.RIGHT)
	public BigDecimal getNumberValue() {
		return numberValue;
	}

	public void setNumberValue(BigDecimal numberValue) {
		this.numberValue = numberValue;
	}

	@TableProperties(captionKey = "STRING_VALUE_EXPECTED_NS", position = 50)
	public String getStringValueExpected() {
		return stringValueExpected;
	}

	public void setStringValueExpected(String stringValueExpected) {
		this.stringValueExpected = stringValueExpected;
	}

	@TableProperties(captionKey = "NUMBER_VALUE_EXPECTED_NS", position = 60, format = "#,##0.00", alignment = Alignment.RIGHT)
	public BigDecimal getNumberValueExpected() {
		return numberValueExpected;
	}

	public void setNumberValueExpected(BigDecimal numberValueExpected) {
		this.numberValueExpected = numberValueExpected;
	}

	@TableProperties(captionKey = "DATE_VALUE_EXPECTED_NS", position = 70)
	public LocalDate getDateValueExpected() {
		return dateValueExpected;
	}

	public void setDateValueExpected(LocalDate dateValueExpected) {
		this.dateValueExpected = dateValueExpected;
	}

	/**
	 * The combo box value is NameValueData.value, a Long that must be a QuestionType code, such as
	 * 5 for DATE, for getQuestionType to resolve it.
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 80)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@TableProperties(captionKey = "SOURCE_TABLE_NAME_NS", position = 90)
	@FormProperties(captionKey = "SOURCE_TABLE_NAME_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSourceTableName() {
		return sourceTableName;
	}

	public void setSourceTableName(String sourceTableName) {
		this.sourceTableName = sourceTableName;
	}

	@TableProperties(captionKey = "CONVERSION_TYPE_NS", position = 100)
	@FormProperties(captionKey = "CONVERSION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getConversionType() {
		return conversionType;
	}

	public void setConversionType(String conversionType) {
		this.conversionType = conversionType;
	}

	@TableProperties(captionKey = "BUTTON_ACTION_TYPE_NS", position = 110)
	@FormProperties(captionKey = "BUTTON_ACTION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getButtonActionType() {
		return buttonActionType;
	}

	public void setButtonActionType(String buttonActionType) {
		this.buttonActionType = buttonActionType;
	}

	@TableProperties(captionKey = "NAME_NS", position = 120)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A plain numeric field; this class does not link the tag id to any other entity.
	 */
	@TableProperties(captionKey = "TAG_ID_NS", position = 130)
	@FormProperties(captionKey = "TAG_ID_NS", inputType = InputType.NUMBER)
	public Long getTagId() {
		return tagId;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	@TableProperties(captionKey = "QUESTION_NS", position = 140)
	@FormProperties(captionKey = "QUESTION_NS")
	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	@TableProperties(captionKey = "MAP_TABLE_NAME_NS", position = 150)
	@FormProperties(captionKey = "MAP_TABLE_NAME_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getMapTableName() {
		return mapTableName;
	}

	public void setMapTableName(String mapTableName) {
		this.mapTableName = mapTableName;
	}

	/**
	 * Unlike the other combo boxes, which bind to NameValueData values, this one binds to
	 * ColumnData by id.
	 */
	@TableProperties(captionKey = "MAP_COLUMN_NAME_NS", position = 160)
	@FormProperties(captionKey = "MAP_COLUMN_NAME_NS", fieldType = FieldType.COMBO_BOX, beanClass = ColumnData.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getMapColumnName() {
		return mapColumnName;
	}

	public void setMapColumnName(String mapColumnName) {
		this.mapColumnName = mapColumnName;
	}

	@TableProperties(captionKey = "FORMAT_STRING_NS", position = 170)
	@FormProperties(captionKey = "FORMAT_STRING_NS")
	public String getFormatString() {
		return formatString;
	}

	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}

	/**
	 * The locale is kept as the String value chosen in the combo box, and nothing in this class
	 * parses it.
	 */
	@TableProperties(captionKey = "FORMAT_LOCALE_NS", position = 180)
	@FormProperties(captionKey = "FORMAT_LOCALE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getFormatLocale() {
		return formatLocale;
	}

	public void setFormatLocale(String formatLocale) {
		this.formatLocale = formatLocale;
	}

	/**
	 * The file type is free text, with no combo box or check in this class.
	 */
	@TableProperties(captionKey = "FILE_TYPE_NS", position = 190)
	@FormProperties(captionKey = "FILE_TYPE_NS")
	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * The checkbox stores "Y" when checked and "N" when unchecked.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 200)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
