/*
 * Persists import-type rows that hold nothing but a generated id. Two enums of String codes sit
 * alongside: Type, whose only constant is TWEB, and TWebImportType, whose only constant is CARD.
 * Each enum offers lookup by code, translated or raw-key name/value lists, and its key through
 * getName. As a ValueNameRetrievable, the row shows its id as its value, its name and its internal
 * text.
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

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SERVICEIMPORTTYPE")
public class ServiceImportType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * fromCode("CARD") gives CARD; any other code, including null, gives null.
	 */
	public enum TWebImportType {
		CARD("CARD", "SERVICE_IMPORT_TYPE_TWEB_IMPORT_TYPE_CARD");

		private final String code;
		private final String key;

		TWebImportType(String code, String key) {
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

		public static TWebImportType fromCode(String code) {
			for (TWebImportType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TWebImportType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Uses the proxy's locale; a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TWebImportType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public enum Type {
		TWEB("TWEB", "SERVICE_IMPORT_TYPE_TYPE_TWEB");

		private final String code;
		private final String key;

		Type(String code, String key) {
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

		public static Type fromCode(String code) {
			for (Type v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Comparing with == is enough because each enum constant is a single instance.
		 */
		public boolean isTWeb() {
			return this == TWEB;
		}
	}

	public Object getValue() {
		return getId();
	}

	public String getName() {
		// String.valueOf turns the id into text: id 5 gives "5", and an unsaved row with a null id
		// gives the string "null".
		return String.valueOf(id);
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
