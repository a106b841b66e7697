/*
 * Maps rows of the NNVRSKUPATRIBUTI table to a dated attribute of an Nnvrskup entry, referenced
 * through sifraVrskup. Each row can hold a text, number or date value. typeCompare holds a code
 * that getAttributeCompareType turns into an AtributeCompareType constant, and that constant
 * decides through isCompareIdMandatory whether compareId must be filled. The generic name
 * accessors use the generated id, converted to text.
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
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNVRSKUPATRIBUTI")
public class NnvrskupAtributi implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Holds the sifra of an Nnvrskup and is bound to that entity's sifra property in the combo
	 * box. The link is a plain string, not a JPA relation.
	 */
	private String sifraVrskup;
	private LocalDate validFrom;
	/**
	 * cvrednost, nvrednost and dvrednost are separate text, decimal (19/6) and date columns. A row
	 * can hold any of them, since nothing here requires exactly one.
	 */
	private String cvrednost;
	@Column(precision = 19, scale = 6)
	private BigDecimal nvrednost;
	private LocalDate dvrednost;
	private String typeCompare;
	private String compareId;
	private String mandatory;
	private String active;
	private Long nnlocationId;
	private String sifraAtribut;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "OWNER_TYPE_NS", position = 2)
	@FormProperties(captionKey = "OWNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifraVrskup() {
		return sifraVrskup;
	}

	public void setSifraVrskup(String sifraVrskup) {
		this.sifraVrskup = sifraVrskup;
	}

	@TableProperties(captionKey = "VALID_FROM_NS", position = 3)
	@FormProperties(captionKey = "VALID_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(LocalDate validFrom) {
		this.validFrom = validFrom;
	}

	@TableProperties(captionKey = "TEXT_VALUE_NS", position = 4)
	@FormProperties(captionKey = "TEXT_VALUE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCvrednost() {
		return cvrednost;
	}

	public void setCvrednost(String cvrednost) {
		this.cvrednost = cvrednost;
	}

	@TableProperties(captionKey = "NUMBER_VALUE_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "NUMBER_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getNvrednost() {
		return nvrednost;
	}

	public void setNvrednost(BigDecimal nvrednost) {
		this.nvrednost = nvrednost;
	}

	@TableProperties(captionKey = "DATE_VALUE_NS", position = 6)
	@FormProperties(captionKey = "DATE_VALUE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDvrednost() {
		return dvrednost;
	}

	public void setDvrednost(LocalDate dvrednost) {
		this.dvrednost = dvrednost;
	}

	/**
	 * The Sifrant combo stores a code here. For getAttributeCompareType to resolve a constant
	 * other than OTHER, that code has to equal one of the AtributeCompareType codes, for example
	 * "SQ".
	 */
	@TableProperties(captionKey = "TYPE_COMPARE_NS", position = 7)
	@FormProperties(captionKey = "TYPE_COMPARE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTypeCompare() {
		return typeCompare;
	}

	public void setTypeCompare(String typeCompare) {
		this.typeCompare = typeCompare;
	}

	/**
	 * Whether this must be filled depends on typeCompare, through
	 * getAttributeCompareType().isCompareIdMandatory().
	 */
	@TableProperties(captionKey = "COMPARE_ID_NS", position = 8)
	@FormProperties(captionKey = "COMPARE_ID_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCompareId() {
		return compareId;
	}

	public void setCompareId(String compareId) {
		this.compareId = compareId;
	}

	@TableProperties(captionKey = "MANDATORY_NS", position = 9)
	@FormProperties(captionKey = "MANDATORY_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getMandatory() {
		return mandatory;
	}

	public void setMandatory(String mandatory) {
		this.mandatory = mandatory;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 10)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * This getter has no table or form annotations, so no caption key or position is attached to
	 * it.
	 */
	public String getSifraAtribut() {
		return sifraAtribut;
	}

	public void setSifraAtribut(String sifraAtribut) {
		this.sifraAtribut = sifraAtribut;
	}

	/**
	 * Converts id with String.valueOf, so an unsaved attribute with a null id gives the
	 * four-character text "null", not a null reference. getInternalDesc behaves the same way.
	 */
	public String getName() {
		return String.valueOf(id);
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}


	/**
	 * Resolves typeCompare on every call. Because fromCode falls back to OTHER, the result is
	 * never null. For example, "PGQ" gives PRODUCT_GROUP_QUANTITY, while null or "XYZ" gives
	 * OTHER.
	 */
	public AtributeCompareType getAttributeCompareType() {
		return AtributeCompareType.fromCode(typeCompare);
	}
	public enum AtributeCompareType {
		SERVICE_QUANTITY("SQ"),
		PRODUCT_QUANTITY("PQ"),
		PRODUCT_GROUP_QUANTITY("PGQ"),
		PRODUCT_CATEGORY_QUANTITY("PCQ"),
		OTHER("O");

		private final String code;

		AtributeCompareType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Uses the same string comparison as the other code enums, with String.valueOf on both
		 * sides and a case-sensitive match. Unlike those enums, it falls back to OTHER after the
		 * loop instead of null, so an unknown code and a real "O" give the same result.
		 */
		public static AtributeCompareType fromCode(Object code) {
			for (AtributeCompareType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			// an attribute with no compare type chosen (a new one, a cleared field) compares by no id
			return OTHER;
		}

		public String getTransKey() {
			return "ATRIBUTE_COMPARE_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Returns a new list in declaration order, so OTHER comes last. Each label is translated
		 * for a key such as "ATRIBUTE_COMPARE_TYPE_SERVICE_QUANTITY", and the value is the code
		 * "SQ".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (AtributeCompareType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * True for the four quantity types and false only for OTHER. Because fromCode maps null
		 * and unknown codes to OTHER, such rows never require compareId, while "PQ" does.
		 */
		public boolean isCompareIdMandatory() {
			return this != OTHER;
		}
	}

}
