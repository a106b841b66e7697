/*
 * Maps table NNPATTERNTYPE to a JPA entity with a generated id, an akt flag, opis and interniOpis,
 * and nests the enum PatternType, which pairs each constant with a Long code. PatternType turns
 * codes back into constants and builds translated NameValueData lists for selection. The locale
 * for those lists comes from the caller, from a MarinaProxy, or defaults to English.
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
@Table(name = "NNPATTERNTYPE")
public class NnpatternType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String akt;
	private String opis;
	private String interniOpis;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	/**
	 * Declares DATE with code 1 and TIME with code 2; getAvailableTypes lists them in this
	 * declaration order.
	 */
	public enum PatternType {
		DATE(1L),
		TIME(2L);

		private final Long code;

		PatternType(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Compares string forms, so Long 1, Integer 1 and the String "1" all give DATE. "01", 3 or
		 * null give null, which callers must handle.
		 */
		public static PatternType fromCode(Object code) {
			for (PatternType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Builds the translation key from the constant name, for example PATTERN_TYPE_TIME, so
		 * renaming a constant changes its key.
		 */
		public String getTransKey() {
			return "PATTERN_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Creates a new list on each call with one entry per constant, holding the translated text
		 * as the name and the Long code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (PatternType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Takes the locale from the proxy, so a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
