/*
 * Maps rows of the NSTANJEPRIVEZ table to a JPA entity keyed by the string code sifra, with a
 * description, an internal description and a default comment, and exposes opis and sifra as name
 * and value through ValueNameRetrievable. The nested Type enum lists three fixed states, each with
 * a short code. It turns them into translated name–value pairs for selection lists, or back into a
 * constant from a stored code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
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
@Table(name = "NSTANJEPRIVEZ")
public class NstanjePrivez implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String opis;
	private String interniOpis;
	private String defaultComment;

	/**
	 * The code has a table column annotation but no form annotation, unlike the description fields
	 * below.
	 */
	@TableProperties(captionKey = "CODE_NS", position = 1)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	public String getDefaultComment() {
		return defaultComment;
	}

	public void setDefaultComment(String defaultComment) {
		this.defaultComment = defaultComment;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	public enum Type {
		OK_NO_CHANGES("OK"),
		CHANGED("CH"),
		DAMAGED("DMG");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Compares string forms, so a non-String argument matches when its toString equals a code.
		 * Matching is exact and case-sensitive: "DMG" gives DAMAGED, while "dmg", an unknown code
		 * or null gives null.
		 */
		public static Type fromCode(Object code) {
			for (Type type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds one entry per constant in declaration order, naming it by the translation of
		 * TYPE_ plus the constant name and valuing it by the code. For example, OK_NO_CHANGES
		 * becomes the translation of TYPE_OK_NO_CHANGES paired with "OK".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale, while the no-argument overload above fixes the locale
		 * to English.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
