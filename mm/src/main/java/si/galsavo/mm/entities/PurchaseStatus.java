/*
 * JPA entity for table PURCHASESTATUS combined with a nested enum of three status codes. Each row
 * implements ValueNameRetrievable with id as its value and description as its name, so rows can
 * fill combo boxes. The enum looks up constants by code and builds NameValueData lists whose
 * labels are either translated through Translations or left as raw keys. PurchaseOrder stores one
 * of these codes and resolves it with fromCode.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PURCHASESTATUS")
public class PurchaseStatus implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	// the status code (PurchaseStatusType) the orders keep, with the description the combo boxes show
	@Id
	private String id;
	private String description;
	private String active;

	/**
	 * The codes are the strings saved in PurchaseOrder.status, so renaming a code changes how
	 * existing orders resolve.
	 */
	public enum PurchaseStatusType {
		OPEN("OPEN", "PURCHASE_STATUS_TYPE_OPEN"),
		CLOSED("CLOSED", "PURCHASE_STATUS_TYPE_CLOSED"),
		CANCELLED("CANCELLED", "PURCHASE_STATUS_TYPE_CANCELLED");

		private final String code;
		private final String key;

		PurchaseStatusType(String code, String key) {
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
		 * Scans the three constants and compares codes with equals. A null or unknown code returns
		 * null instead of throwing; for example, "open" returns null because the match is
		 * case-sensitive.
		 */
		public static PurchaseStatusType fromCode(String code) {
			for (PurchaseStatusType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a new list in declaration order (OPEN, CLOSED, CANCELLED), with the translated
		 * label as the name and the code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (PurchaseStatusType v : values()) {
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
		 * Builds the same list with the untranslated keys as names, for callers that have no
		 * locale.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (PurchaseStatusType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isOpen() {
			return this == OPEN;
		}
	}

	/**
	 * The status id doubles as the combo box value, and it is the property that PurchaseOrder's
	 * status combo binds to.
	 */
	public Object getValue() {
		return getId();
	}

	/**
	 * Both the name and the internal description return description.
	 */
	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
