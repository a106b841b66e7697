/*
 * Company settings row that holds the company name, address, contact data, bank account fields,
 * export and biller codes, and defaults used elsewhere, along with an enum of placeholder tags.
 * Field annotations decide what appears: the first nine properties have table columns, while the
 * remaining ones appear only on the form. getName and getInternalDesc both return the company
 * name, and getValue returns the generated id. The enum lists the "#...#" tag strings and resolves
 * a tag string back to its constant.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNFIRMA")
public class Nnfirma implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates the id on insert; it is null until the row is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * A numeric reference edited as a plain text field, so the form input must convert to a Long.
	 */
	private Long defaultCustomer;
	/**
	 * Chosen from a combo box of MNnstomar rows; the stored value is the selected row's "sifra"
	 * property as a String.
	 */
	private String defaultCustomerService;
	private String firma;
	private String mesto;
	private String naslov;
	private String state;
	private String posta;
	private String mobilePhone;
	private String email;
	private String tolarskiZiroRacun;
	private String devizniZiroRacun;
	private String prehodniDevizniRacun;
	private String bic;
	private String exportName;
	private String topicPrefix;
	private String billerCode;
	private String direktor;
	private String defaultCustomerPos;
	private String davcnaStevilka;
	private String paymentImportFormat;
	private String registrationNr;

	/**
	 * Shown as the first table column only; it has no form field.
	 */
	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DEFAULT_CUSTOMER_NS", position = 2)
	@FormProperties(captionKey = "DEFAULT_CUSTOMER_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getDefaultCustomer() {
		return defaultCustomer;
	}

	public void setDefaultCustomer(Long defaultCustomer) {
		this.defaultCustomer = defaultCustomer;
	}

	@TableProperties(captionKey = "DEFAULT_CUSTOMER_SERVICE_NS", position = 3)
	@FormProperties(captionKey = "DEFAULT_CUSTOMER_SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultCustomerService() {
		return defaultCustomerService;
	}

	public void setDefaultCustomerService(String defaultCustomerService) {
		this.defaultCustomerService = defaultCustomerService;
	}

	@TableProperties(captionKey = "COMPANY_NS", position = 4)
	@FormProperties(captionKey = "COMPANY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getFirma() {
		return firma;
	}

	public void setFirma(String firma) {
		this.firma = firma;
	}

	@TableProperties(captionKey = "CITY_NS", position = 5)
	@FormProperties(captionKey = "CITY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	@TableProperties(captionKey = "ADDRESS_NS", position = 6)
	@FormProperties(captionKey = "ADDRESS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	@TableProperties(captionKey = "STATE_NS", position = 7)
	@FormProperties(captionKey = "STATE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@TableProperties(captionKey = "POST_CODE_NS", position = 8)
	@FormProperties(captionKey = "POST_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	@TableProperties(captionKey = "MOBILE_PHONE_NS", position = 9)
	@FormProperties(captionKey = "MOBILE_PHONE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * From here on, properties carry only form annotations, so they can be edited on the form but
	 * do not appear as table columns.
	 */
	@FormProperties(captionKey = "EMAIL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@FormProperties(captionKey = "DOMESTIC_GIRO_ACCOUNT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTolarskiZiroRacun() {
		return tolarskiZiroRacun;
	}

	public void setTolarskiZiroRacun(String tolarskiZiroRacun) {
		this.tolarskiZiroRacun = tolarskiZiroRacun;
	}

	@FormProperties(captionKey = "FOREIGN_CURRENCY_GIRO_ACCOUNT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDevizniZiroRacun() {
		return devizniZiroRacun;
	}

	public void setDevizniZiroRacun(String devizniZiroRacun) {
		this.devizniZiroRacun = devizniZiroRacun;
	}

	@FormProperties(captionKey = "TRANSIT_FOREIGN_CURRENCY_ACCOUNT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPrehodniDevizniRacun() {
		return prehodniDevizniRacun;
	}

	public void setPrehodniDevizniRacun(String prehodniDevizniRacun) {
		this.prehodniDevizniRacun = prehodniDevizniRacun;
	}

	@FormProperties(captionKey = "BIC_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	@FormProperties(captionKey = "EXPORT_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getExportName() {
		return exportName;
	}

	public void setExportName(String exportName) {
		this.exportName = exportName;
	}

	@FormProperties(captionKey = "TOPIC_PREFIX_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTopicPrefix() {
		return topicPrefix;
	}

	public void setTopicPrefix(String topicPrefix) {
		this.topicPrefix = topicPrefix;
	}

	@FormProperties(captionKey = "BILLER_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBillerCode() {
		return billerCode;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	@FormProperties(captionKey = "DIRECTOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDirektor() {
		return direktor;
	}

	public void setDirektor(String direktor) {
		this.direktor = direktor;
	}

	@FormProperties(captionKey = "DEFAULT_CUSTOMER_POS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDefaultCustomerPos() {
		return defaultCustomerPos;
	}

	public void setDefaultCustomerPos(String defaultCustomerPos) {
		this.defaultCustomerPos = defaultCustomerPos;
	}

	@FormProperties(captionKey = "TAX_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDavcnaStevilka() {
		return davcnaStevilka;
	}

	public void setDavcnaStevilka(String davcnaStevilka) {
		this.davcnaStevilka = davcnaStevilka;
	}

	/**
	 * The combo box is bound to NameValueData entries through their "value" property, and the
	 * chosen value is stored as a String.
	 */
	@FormProperties(captionKey = "PAYMENT_IMPORT_FORMAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getPaymentImportFormat() {
		return paymentImportFormat;
	}

	public void setPaymentImportFormat(String paymentImportFormat) {
		this.paymentImportFormat = paymentImportFormat;
	}

	@FormProperties(captionKey = "REGISTRATION_NR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getRegistrationNr() {
		return registrationNr;
	}

	public void setRegistrationNr(String registrationNr) {
		this.registrationNr = registrationNr;
	}

	/**
	 * The company name serves as both the selection label and the internal description; the id is
	 * the selection value.
	 */
	public String getName() {
		return firma;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return firma;
	}


	/**
	 * Each code is the constant name wrapped in '#' characters, for example CITY is "#CITY#".
	 */
	public enum NnfirmaInstructionTag {
		COMPANY("#COMPANY#"),
		ADDRESS("#ADDRESS#"),
		CITY("#CITY#"),
		TAX_NUMBER("#TAX_NUMBER#"),
		EMAIL("#EMAIL#");

		private final String code;

		NnfirmaInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Matches the full tag text exactly and with case sensitivity, so "#CITY#" gives CITY,
		 * while "CITY" or "#city#" gives null; a null input also returns null.
		 */
		public static NnfirmaInstructionTag fromCode(Object code) {
			for (NnfirmaInstructionTag type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * For example, TAX_NUMBER gives the key "NNFIRMA_INSTRUCTION_TAG_TAX_NUMBER".
		 */
		public String getTransKey() {
			return "NNFIRMA_INSTRUCTION_TAG_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Each entry pairs the translated label with the tag string itself, such as "#EMAIL#", not
		 * a number, so the selected value is the placeholder text.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NnfirmaInstructionTag type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Uses the proxy's locale for the labels; a null proxy would fail on getLocale.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
