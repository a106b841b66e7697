/*
 * JPA entity for NNAJAVESTATUS keyed by a String sifra, with akt, color, textColor, opis and
 * interniOpis. It comes with a NajaveStatus enum of five single-letter codes. The enum resolves
 * codes with fromCode, builds translated NameValueData lists through getTransKey, and offers the
 * isCompleted and isCancelled tests.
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
@Table(name = "NNAJAVESTATUS")
public class NnajaveStatus implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String akt;
	/**
	 * color and textColor are free text fields; nothing here checks their format.
	 */
	private String color;
	private String opis;
	private String textColor;
	private String interniOpis;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "COLOR_NS", position = 3)
	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "TEXT_COLOR_NS", position = 5)
	@FormProperties(captionKey = "TEXT_COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 6)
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
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	/**
	 * The codes do not all match the constant's initial: COMPLETED is "Z" and CANCELLED is "X". So
	 * fromCode("C") gives CONFIRMED, while fromCode("COMPLETED") gives null.
	 */
	public enum NajaveStatus {
		NEW("N"),
		CONFIRMED("C"),
		IN_PROGRESS("P"),
		COMPLETED("Z"),
		CANCELLED("X");

		private final String code;

		NajaveStatus(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Compares String.valueOf forms, so for example a Character 'P' matches IN_PROGRESS. Null
		 * input and unmatched codes both yield null, so callers must null-check the result.
		 */
		public static NajaveStatus fromCode(Object code) {
			for (NajaveStatus type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * The key is built from the constant name, not the stored code, for example
		 * "NAJAVE_STATUS_IN_PROGRESS".
		 */
		public String getTransKey() {
			return "NAJAVE_STATUS_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Returns one entry per constant in declaration order, NEW first and CANCELLED last, with
		 * the code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NajaveStatus type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Identity comparison is enough because enum constants are singletons.
		 */
		public boolean isCompleted() {
			return this == COMPLETED;
		}

		public boolean isCancelled() {
			return this == CANCELLED;
		}
	}

}
