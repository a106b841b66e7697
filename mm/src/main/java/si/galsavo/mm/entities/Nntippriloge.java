/*
 * Maps rows of the NNTIPPRILOGE table to a codebook entry keyed by a hand-assigned string sifra.
 * The entry also holds a type code, two descriptions and two Y/N flags. The nested TipPrilogeType
 * enum holds the allowed type codes, turns a stored code back into a constant, and builds the
 * translated name/code pairs that a type picker can offer. The type getter's combo box binds to
 * NameValueData by its value property, the same kind of object that getAvailableTypes returns.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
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
@Table(name = "NNTIPPRILOGE")
public class Nntippriloge implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	/**
	 * The field is named type, but it is stored in column X_TYPE. Renaming the field in Java does
	 * not change the column.
	 */
	@Column(name = "X_TYPE")
	private String type;
	private String opis;
	private String interniOpis;
	private String checkValidity;
	private String showInPortal;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	/**
	 * The combo box uses NameValueData items and keys them by "value". So whatever string is
	 * stored here has to match one of the enum codes that TipPrilogeType.getAvailableTypes passes
	 * as the second NameValueData argument.
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 2)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	/**
	 * Like showInPortal, the flag is kept as the literal string "Y" or "N", with the String class
	 * used to map the checkbox.
	 */
	@TableProperties(captionKey = "CHECK_VALIDITY_NS", position = 5)
	@FormProperties(captionKey = "CHECK_VALIDITY_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCheckValidity() {
		return checkValidity;
	}

	public void setCheckValidity(String checkValidity) {
		this.checkValidity = checkValidity;
	}

	@TableProperties(captionKey = "SHOW_IN_PORTAL_NS", position = 6)
	@FormProperties(captionKey = "SHOW_IN_PORTAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getShowInPortal() {
		return showInPortal;
	}

	public void setShowInPortal(String showInPortal) {
		this.showInPortal = showInPortal;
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


	/**
	 * Each constant carries a short code, and that code is what gets stored in the type field.
	 * BOAT_PHOTO, for example, is stored as "BP".
	 */
	public enum TipPrilogeType {
		BOAT_PHOTO("BP"),
		CHARTER("CH"),
		DOCUMENT("DOC");

		private final String code;

		TipPrilogeType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Both sides are compared as strings through String.valueOf, so a non-String argument
		 * matches if its text equals a code. The match is case-sensitive: fromCode("DOC") gives
		 * DOCUMENT, while fromCode("doc"), null or an unknown code gives null.
		 */
		public static TipPrilogeType fromCode(Object code) {
			for (TipPrilogeType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "TIP_PRILOGE_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Returns a new list with one entry per constant, in declaration order. Each entry pairs
		 * the translated label for getTransKey with the code. For BOAT_PHOTO the key is
		 * "TIP_PRILOGE_TYPE_BOAT_PHOTO" and the value is "BP".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TipPrilogeType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Uses the locale of the given proxy, so passing a null proxy throws a
		 * NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
