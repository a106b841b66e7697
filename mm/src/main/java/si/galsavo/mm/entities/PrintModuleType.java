/*
 * JPA entity for a print module type: a string id and a description, plus a nested Type enum of
 * the known codes. getValue returns the id, and both getName and getInternalDesc return the
 * description, which is what generic ValueNameRetrievable code reads. PrintModuli's module type
 * combo stores this id.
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
@Table(name = "PRINTMODULETYPE")
public class PrintModuleType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	// the type's code (Type), which PrintModuli.moduleType holds
	@Id
	private String id;
	private String description;

	public enum Type {
		FB_ORDER("FB_ORDER", "PRINT_MODULE_TYPE_TYPE_FB_ORDER"),
		QUESTIONNAIRE("QUESTIONNAIRE", "PRINT_MODULE_TYPE_TYPE_QUESTIONNAIRE");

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

		/**
		 * Returns the translation key, not the constant name.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Returns null for an unknown or null code rather than a default constant.
		 */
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

		/**
		 * The label is the untranslated key and the value is the code, for example
		 * PRINT_MODULE_TYPE_TYPE_FB_ORDER and FB_ORDER.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	/**
	 * No generator is declared for id, so the caller must set it before persisting.
	 */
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
}
