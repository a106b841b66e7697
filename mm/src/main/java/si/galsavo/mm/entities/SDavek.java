/*
 * Maps one SDAVEK tax row with a rate, a quantity amount, a type code and an active flag. vrsta
 * holds a TaxType code that getTaxType turns back into the enum, and TaxType also builds the
 * name/value list for the type combo box. Through ValueNameRetrievable the row offers its id as
 * value and opis as name, so other entities can bind to it by id. getId and getIdDavek both read
 * the same primary key field.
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
@Table(name = "SDAVEK")
public class SDavek implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idDavek;

	@Column(name = "OPIS", length = 4000)
	private String opis;

	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	/**
	 * Rate with six decimals, shown in the table with two decimals.
	 */
	@Column(name = "STOPNJA", precision = 19, scale = 6)
	private BigDecimal stopnja;

	@Column(name = "QUANTITYAMOUNT", precision = 19, scale = 6)
	private BigDecimal quantityAmount;

	private String vrsta;

	private Long extId;

	private String taxCode;

	@Column(name = "INVOICETAXCHANGE", precision = 19, scale = 6)
	private BigDecimal invoiceTaxChange;

	private Long privzeto;

	private String akt;

	/**
	 * The code is what vrsta stores; the key is a translation key. Constants keep their
	 * declaration order in the lists built below.
	 */
	public enum TaxType {
		PERCENTAGE("PERCENTAGE", "SDAVEK_TAX_TYPE_PERCENTAGE"),
		AMOUNT("AMOUNT", "SDAVEK_TAX_TYPE_AMOUNT"),
		VAT("VAT", "SDAVEK_TAX_TYPE_VAT"),
		EXEMPT("EXEMPT", "SDAVEK_TAX_TYPE_EXEMPT");

		private final String code;
		private final String key;

		TaxType(String code, String key) {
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
		 * Returns the raw key, not translated text.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Case-sensitive scan; a null or unknown code returns null.
		 */
		public static TaxType fromCode(String code) {
			for (TaxType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * One entry per constant, with the translated key as name and the code as value, matching
		 * the vrsta combo keyed on "value".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TaxType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Uses the given object's locale; a null argument throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: each name is the key itself.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TaxType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * True only for AMOUNT; the other three types all return false.
		 */
		public boolean isAmount() {
			return this == AMOUNT;
		}
	}

	/**
	 * Null when vrsta is null or holds a code no constant has, so callers must handle a missing
	 * type before calling isAmount.
	 */
	public TaxType getTaxType() {
		return TaxType.fromCode(vrsta);
	}

	/**
	 * The combo value is the primary key, which is what the idDavek combos on other entities
	 * store.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Reads and writes id, so the TAX_NS column shows the primary key again and setIdDavek changes
	 * the key itself.
	 */
	@TableProperties(captionKey = "TAX_NS", position = 20)
	public Long getIdDavek() {
		return id;
	}

	public void setIdDavek(Long idDavek) {
		this.id = idDavek;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 30)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 40)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "RATE_NS", position = 50, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "RATE_NS", inputType = InputType.NUMBER)
	public BigDecimal getStopnja() {
		return stopnja;
	}

	public void setStopnja(BigDecimal stopnja) {
		this.stopnja = stopnja;
	}

	@TableProperties(captionKey = "QUANTITY_AMOUNT_NS", position = 60, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "QUANTITY_AMOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getQuantityAmount() {
		return quantityAmount;
	}

	public void setQuantityAmount(BigDecimal quantityAmount) {
		this.quantityAmount = quantityAmount;
	}

	@TableProperties(captionKey = "TYPE_NS", position = 70)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	@TableProperties(captionKey = "EXT_ID_NS", position = 80)
	@FormProperties(captionKey = "EXT_ID_NS", inputType = InputType.NUMBER)
	public Long getExtId() {
		return extId;
	}

	public void setExtId(Long extId) {
		this.extId = extId;
	}

	@TableProperties(captionKey = "TAX_CODE_NS", position = 90)
	@FormProperties(captionKey = "TAX_CODE_NS")
	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	@TableProperties(captionKey = "INVOICE_TAX_CHANGE_NS", position = 100, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "INVOICE_TAX_CHANGE_NS", inputType = InputType.NUMBER)
	public BigDecimal getInvoiceTaxChange() {
		return invoiceTaxChange;
	}

	public void setInvoiceTaxChange(BigDecimal invoiceTaxChange) {
		this.invoiceTaxChange = invoiceTaxChange;
	}

	@TableProperties(captionKey = "PRIVZETO_NS", position = 110)
	@FormProperties(captionKey = "PRIVZETO_NS", inputType = InputType.NUMBER)
	public Long getPrivzeto() {
		return privzeto;
	}

	public void setPrivzeto(Long privzeto) {
		this.privzeto = privzeto;
	}

	/**
	 * Unlike the Y/N flags on the other entities, ticked stores "D" here and unticked stores "N".
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 120)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "D", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}
}
