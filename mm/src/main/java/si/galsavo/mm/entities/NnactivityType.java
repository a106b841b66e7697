/*
 * JPA entity for NNACTIVITYTYPE plus a nested ActivityType enum of fixed codes. The entity stores
 * a generated idNnactivityType, a Y/N akt flag, opis, sifra, interniOpis and autoCreateNumDays.
 * The enum turns codes into constants and builds translated name/value lists. No entity field has
 * the enum type, so this class does not tie a row to a constant.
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
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNACTIVITYTYPE")
public class NnactivityType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key field is idNnactivityType rather than id. getValue returns it, and with IDENTITY it
	 * stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idNnactivityType;
	private String akt;
	private String opis;
	private String sifra;
	private String interniOpis;
	/**
	 * This is an Integer, so null is allowed and is distinct from 0. The form marks it as numeric
	 * input and the table aligns it right.
	 */
	private Integer autoCreateNumDays;

	@TableProperties(captionKey = "ACTIVITY_TYPE_NS", position = 1)
	public Long getIdNnactivityType() {
		return idNnactivityType;
	}

	public void setIdNnactivityType(Long idNnactivityType) {
		this.idNnactivityType = idNnactivityType;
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

	/**
	 * Unlike the getters around it, sifra carries no TableProperties or FormProperties.
	 */
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "AUTO_CREATE_NUM_DAYS_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "AUTO_CREATE_NUM_DAYS_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getAutoCreateNumDays() {
		return autoCreateNumDays;
	}

	public void setAutoCreateNumDays(Integer autoCreateNumDays) {
		this.autoCreateNumDays = autoCreateNumDays;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return idNnactivityType;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	/**
	 * Each constant's code equals its name (EMAIL has code "EMAIL"), so fromCode accepts the same
	 * text that name() gives.
	 */
	public enum ActivityType {
		EMAIL("EMAIL"),
		CALL("CALL"),
		MEETING("MEETING"),
		SMS("SMS"),
		OTHER("OTHER");

		private final String code;

		ActivityType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * A linear search comparing the String.valueOf form of both sides, so any object whose
		 * toString matches a code is accepted. Null or an unknown code returns null rather than
		 * throwing.
		 */
		public static ActivityType fromCode(Object code) {
			for (ActivityType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "ACTIVITY_TYPE_" + name();
		}

		/**
		 * Defaults to English. The list follows declaration order, and each entry pairs the
		 * Translations label for a key such as "ACTIVITY_TYPE_CALL" with the code as its value.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ActivityType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static ActivityType fromString(Object code) {
			return fromCode(code);
		}
	}

}
