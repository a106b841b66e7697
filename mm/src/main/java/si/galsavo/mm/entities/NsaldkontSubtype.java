/*
 * JPA entity for table NSALDKONTSUBTYPE keyed by a caller-assigned string code. Each row holds an
 * active flag, a counter, options, two descriptions, a saldkont record type, and Y/N flags for
 * food and beverage and for default subtype. ValueNameRetrievable exposes code as the value and
 * description as the name, and a transient saldkontCanBeEmpty flag lives only on the object. The
 * nested Subtype enum maps the fixed codes NPT, SC and SUB to constants and builds translated
 * NameValueData lists from them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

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
@Table(name = "NSALDKONTSUBTYPE")
public class NsaldkontSubtype implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * There is no generated value, so code must be set before persisting, and it is the row's only
	 * identity.
	 */
	@Id
	private String code;
	private String active;
	/**
	 * counter is kept as a String in Java although the form declares numeric input, so arithmetic
	 * on it needs an explicit parse.
	 */
	private String counter;
	private String options;
	/**
	 * This flag is primitive and transient, so it is false on every new or reloaded instance until
	 * set, and it is never stored.
	 */
	@Transient
	private boolean saldkontCanBeEmpty;
	private String description;
	private String internalDescription;
	private String saldkont;
	private String foodAndBeverage;
	private String defaultSubtype;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "COUNTER_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "COUNTER_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	@TableProperties(captionKey = "OPTIONS_NS", position = 4)
	@FormProperties(captionKey = "OPTIONS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public boolean isSaldkontCanBeEmpty() {
		return saldkontCanBeEmpty;
	}

	public void setSaldkontCanBeEmpty(boolean saldkontCanBeEmpty) {
		this.saldkontCanBeEmpty = saldkontCanBeEmpty;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 6)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	/**
	 * The combo box uses NameValueData choices keyed by their value property, so saldkont holds
	 * the chosen entry's value.
	 */
	@TableProperties(captionKey = "RECORD_TYPE_NS", position = 7)
	@FormProperties(captionKey = "RECORD_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getSaldkont() {
		return saldkont;
	}

	public void setSaldkont(String saldkont) {
		this.saldkont = saldkont;
	}

	@TableProperties(captionKey = "FOOD_AND_BEVERAGE_NS", position = 8)
	@FormProperties(captionKey = "FOOD_AND_BEVERAGE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getFoodAndBeverage() {
		return foodAndBeverage;
	}

	public void setFoodAndBeverage(String foodAndBeverage) {
		this.foodAndBeverage = foodAndBeverage;
	}

	/**
	 * Declared as a Y/N check box. Nothing in this class limits how many rows may be marked as
	 * default.
	 */
	@TableProperties(captionKey = "DEFAULT_SUBTYPE_NS", position = 9)
	@FormProperties(captionKey = "DEFAULT_SUBTYPE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDefaultSubtype() {
		return defaultSubtype;
	}

	public void setDefaultSubtype(String defaultSubtype) {
		this.defaultSubtype = defaultSubtype;
	}

	public String getName() {
		return description;
	}

	public Object getValue() {
		return code;
	}

	public String getInternalDesc() {
		return internalDescription;
	}


	/**
	 * Codes must stay unique, since fromCode returns the first constant whose code matches.
	 */
	public enum Subtype {
		NOT_PAYABLE_TAX("NPT"),
		SAILING_CENTRE("SC"),
		SUBLEASE("SUB");

		private final String code;

		Subtype(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Compares String.valueOf of both sides, so "SC" gives SAILING_CENTRE. A null code, "sc"
		 * or any unknown code returns null.
		 */
		public static Subtype fromCode(Object code) {
			for (Subtype type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Example: SUBLEASE gives SUBTYPE_SUBLEASE, so renaming a constant changes the key looked
		 * up.
		 */
		public String getTransKey() {
			return "SUBTYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a fresh list in declaration order, NPT first, pairing each translated label with
		 * its string code. The no-argument form uses English, and the MarinaProxy form needs a
		 * non-null proxy.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Subtype type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
