/*
 * JPA entity describing a print module: opis and interniOpis descriptions, a crFile string, a
 * moduleId string, a module type id and an email template id. The nested PrintModuleId enum lists
 * the known module ids. For each id it decides which table name and filter prefix apply, and
 * fromRecordType picks the module for an Nknjizba record type. Unrecognised codes and record types
 * fall back to UNKNOWN rather than null, so callers can test isKnown instead of checking for null.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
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
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PRINTMODULI")
public class PrintModuli implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Both description columns are capped at 4000 characters.
	 */
	@Column(name = "OPIS", length = 4000)
	private String opis;

	private String crFile;

	private String moduleId;

	private String moduleType;

	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	private Long idEmailTemplate;

	public enum PrintModuleId {
		BLAGAJNADOTACIJA("BLAGAJNADOTACIJA", "PRINT_MODULI_PRINT_MODULE_ID_BLAGAJNADOTACIJA"),
		BLAGAJNAIZDATEK("BLAGAJNAIZDATEK", "PRINT_MODULI_PRINT_MODULE_ID_BLAGAJNAIZDATEK"),
		BLAGAJNAZACSTANJE("BLAGAJNAZACSTANJE", "PRINT_MODULI_PRINT_MODULE_ID_BLAGAJNAZACSTANJE"),
		CARPARK("CARPARK", "PRINT_MODULI_PRINT_MODULE_ID_CARPARK"),
		CHARTER_BOOKING("CHARTER_BOOKING", "PRINT_MODULI_PRINT_MODULE_ID_CHARTER_BOOKING"),
		CONFIRMATION("CONFIRMATION", "PRINT_MODULI_PRINT_MODULE_ID_CONFIRMATION"),
		DELNALOG("DELNALOG", "PRINT_MODULI_PRINT_MODULE_ID_DELNALOG"),
		FB_RESERVATION("FB_RESERVATION", "PRINT_MODULI_PRINT_MODULE_ID_FB_RESERVATION"),
		INVENTURA("INVENTURA", "PRINT_MODULI_PRINT_MODULE_ID_INVENTURA"),
		INV_GENERATOR("INV_GENERATOR", "PRINT_MODULI_PRINT_MODULE_ID_INV_GENERATOR"),
		NAJAVE("NAJAVE", "PRINT_MODULI_PRINT_MODULE_ID_NAJAVE"),
		NAROCILO("NAROCILO", "PRINT_MODULI_PRINT_MODULE_ID_NAROCILO"),
		POGODBA("POGODBA", "PRINT_MODULI_PRINT_MODULE_ID_POGODBA"),
		POTRDILOPLACILAPOS("POTRDILOPLACILAPOS", "PRINT_MODULI_PRINT_MODULE_ID_POTRDILOPLACILAPOS"),
		PREDRACUN("PREDRACUN", "PRINT_MODULI_PRINT_MODULE_ID_PREDRACUN"),
		PROFORMA("PROFORMA", "PRINT_MODULI_PRINT_MODULE_ID_PROFORMA"),
		PURCHASE_ORDER("PURCHASE_ORDER", "PRINT_MODULI_PRINT_MODULE_ID_PURCHASE_ORDER"),
		RACUNPOPOSTI("RACUNPOPOSTI", "PRINT_MODULI_PRINT_MODULE_ID_RACUNPOPOSTI"),
		REZERVAC_AGREEMENT("REZERVAC_AGREEMENT", "PRINT_MODULI_PRINT_MODULE_ID_REZERVAC_AGREEMENT"),
		SERVICE("SERVICE", "PRINT_MODULI_PRINT_MODULE_ID_SERVICE"),
		/**
		 * UNKNOWN is the fallback from both fromCode and fromRecordType, and getTableName maps it
		 * to SALDKONT like the other ids without their own case.
		 */
		UNKNOWN("UNKNOWN", "PRINT_MODULI_PRINT_MODULE_ID_UNKNOWN"),
		VOUCHER("VOUCHER", "PRINT_MODULI_PRINT_MODULE_ID_VOUCHER");

		private final String code;
		private final String key;

		PrintModuleId(String code, String key) {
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
		 * Case-sensitive match on the code. No match, including a null argument, yields UNKNOWN
		 * instead of null, so "pogodba" gives UNKNOWN.
		 */
		public static PrintModuleId fromCode(String code) {
			for (PrintModuleId v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return UNKNOWN;
		}

		public boolean isPogodba() {
			return this == POGODBA;
		}

		public boolean isWorkOrder() {
			return this == DELNALOG;
		}

		public boolean isService() {
			return this == SERVICE;
		}

		/**
		 * Every constant other than UNKNOWN counts as known.
		 */
		public boolean isKnown() {
			return this != UNKNOWN;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (PrintModuleId v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: the translation key is the label and the code is the value.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (PrintModuleId v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Several ids share a table: DELNALOG, SERVICE, PREDRACUN and NAROCILO all give MDENA, and
		 * REZERVAC_AGREEMENT and CONFIRMATION both give REZERVAC. Ids without a case fall to the
		 * default SALDKONT: the three BLAGAJNA ones, INV_GENERATOR, POTRDILOPLACILAPOS, PROFORMA,
		 * RACUNPOPOSTI and UNKNOWN.
		 */
		public String getTableName() {
			switch (this) {
			case POGODBA:
				return "MPOGODBE";
			case DELNALOG:
			case SERVICE:
			case PREDRACUN:
			case NAROCILO:
				return "MDENA";
			case CHARTER_BOOKING:
				return "REZERVACIJE";
			case REZERVAC_AGREEMENT:
			case CONFIRMATION:
				return "REZERVAC";
			case PURCHASE_ORDER:
				return "PURCHASEORDER";
			case INVENTURA:
				return "SINVENTURA";
			case NAJAVE:
				return "NAJAVE";
			case FB_RESERVATION:
				return "FBRESERVATION";
			case CARPARK:
				return "CARPARK";
			case VOUCHER:
				return "VOUCHER";
			default:
				return "SALDKONT";
			}
		}

		/**
		 * Builds a prefix that the caller completes with an id. POGODBA gives "{MPOGODBE.ID} = "
		 * with a trailing space, so appending 42 yields "{MPOGODBE.ID} = 42".
		 */
		public String getFilter() {
			return "{" + getTableName() + ".ID} = ";
		}

		/**
		 * Converts the code through Nknjizba.NknjizbaType.fromCode and reuses the enum overload,
		 * so a null result there becomes UNKNOWN.
		 */
		public static PrintModuleId fromRecordType(String recordType) {
			return fromRecordType(Nknjizba.NknjizbaType.fromCode(recordType));
		}

		public static PrintModuleId fromRecordType(Nknjizba.NknjizbaType recordType) {
			if (recordType == null) {
				return UNKNOWN;
			}
			// The five types in the first group map to RACUNPOPOSTI and the four in the second to
			// POTRDILOPLACILAPOS. Any type not listed gives UNKNOWN.
			switch (recordType) {
			case INVOICE:
			case SUBLEASE:
			case BY_POST:
			case INVOICE_CREDIT_CARDS:
			case INVOICE_FB:
				return RACUNPOPOSTI;
			case REGISTER:
			case PAYMENT:
			case ADVANCE_PAYMENT:
			case DIRECT_DEBIT:
				// the payment confirmation; CONFIRMATION is the reservation confirmation
				return POTRDILOPLACILAPOS;
			default:
				return UNKNOWN;
			}
		}
	}

	/**
	 * Identifies the module by its generated id. getName and getInternalDesc return two different
	 * descriptions, opis and interniOpis.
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@FormProperties(captionKey = "CR_FILE_NS")
	public String getCrFile() {
		return crFile;
	}

	public void setCrFile(String crFile) {
		this.crFile = crFile;
	}

	@FormProperties(captionKey = "MODULE_ID_NS")
	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	/**
	 * The combo lists PrintModuleType beans and stores their id property, so moduleType holds a
	 * PrintModuleType id string.
	 */
	@FormProperties(captionKey = "MODULE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrintModuleType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * The chosen EmailTemplateData id is stored as a plain Long; no JPA relationship loads the
	 * template.
	 */
	@FormProperties(captionKey = "EMAIL_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = EmailTemplateData.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}
}
