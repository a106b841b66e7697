/*
 * Nnpopust is a JPA entity for table NNPOPUST, keyed by a database-generated idPopust. It holds a
 * purpose id, a decimal popust, a tip code, a service code, an odVred/doVred range and a Y/N
 * active flag. A transient newEntry flag starts true for objects built with new, and the @PostLoad
 * hook sets it false, so callers can tell fresh entries from loaded rows. The nested NnpopustType
 * enum maps the one-letter codes P, F and D to constants. It also builds translated NameValueData
 * lists, the type that the tip combo box annotation names.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.PostLoad;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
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
@Table(name = "NNPOPUST")
public class Nnpopust implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPopust;
	private Long namenpopust;
	@Column(precision = 19, scale = 6)
	private BigDecimal popust;
	private String tip;
	private String storitev;
	@Column(precision = 19, scale = 6)
	private BigDecimal odVred;
	@Column(precision = 19, scale = 6)
	private BigDecimal doVred;
	private String active;
	/**
	 * Transient and initialised to true, so a new Nnpopust counts as new until JPA loads it or
	 * setNewEntry changes it.
	 */
	@Transient
	private boolean newEntry = true;

	@TableProperties(captionKey = "DISCOUNT_NS", position = 1)
	public Long getIdPopust() {
		return idPopust;
	}

	public void setIdPopust(Long idPopust) {
		this.idPopust = idPopust;
	}

	@TableProperties(captionKey = "DISCOUNT_PURPOSE_NS", position = 2, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "DISCOUNT_PURPOSE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getNamenpopust() {
		return namenpopust;
	}

	public void setNamenpopust(Long namenpopust) {
		this.namenpopust = namenpopust;
	}

	@TableProperties(captionKey = "DISCOUNT_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "DISCOUNT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getPopust() {
		return popust;
	}

	public void setPopust(BigDecimal popust) {
		this.popust = popust;
	}

	@TableProperties(captionKey = "TYPE_NS", position = 4)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@TableProperties(captionKey = "SERVICE_NS", position = 5)
	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@TableProperties(captionKey = "FROM_VALUE_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "FROM_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getOdVred() {
		return odVred;
	}

	public void setOdVred(BigDecimal odVred) {
		this.odVred = odVred;
	}

	@TableProperties(captionKey = "TO_VALUE_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "TO_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDoVred() {
		return doVred;
	}

	public void setDoVred(BigDecimal doVred) {
		this.doVred = doVred;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 8)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * JPA calls this after loading a row, which marks the instance as existing. Instances built
	 * with new never pass through here.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	/**
	 * String.valueOf on a null Long yields the text "null". An unsaved discount, whose IDENTITY
	 * key is still null, is therefore named "null" rather than given an empty label.
	 */
	public String getName() {
		return String.valueOf(idPopust);
	}

	public Object getValue() {
		return idPopust;
	}

	public String getInternalDesc() {
		return String.valueOf(idPopust);
	}


	/**
	 * Each constant carries a one-letter code, and its name() supplies the translation key suffix.
	 */
	public enum NnpopustType {
		PERCENT("P"),
		FIXED("F"),
		DAY("D");

		private final String code;

		NnpopustType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Accepts any object and compares its String.valueOf form with each code, so "P" and the
		 * char 'P' both give PERCENT. Null, or an unmatched code such as "X", gives null rather
		 * than an exception.
		 */
		public static NnpopustType fromCode(Object code) {
			for (NnpopustType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * The key is built from the constant name; for example, DAY gives NNPOPUST_TYPE_DAY.
		 */
		public String getTransKey() {
			return "NNPOPUST_TYPE_" + name();
		}

		/**
		 * Falls back to English when no locale is given.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Returns a new list in declaration order PERCENT, FIXED, DAY. Each entry pairs the
		 * translated label with the one-letter code as its value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NnpopustType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale. A null marinaProxy makes this call throw
		 * NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
