/*
 * JPA entity for NNASSISTANCE with a generated id, opis, interniOpis, large comment text, a type
 * code stored in column X_TYPE and the Y/N flags akt, alarm, email, sms and showInPortal. The type
 * and commentBuildTag getters are bound to combo boxes whose items are NameValueData keyed by
 * value. NnassistanceType.getAvailableTypes builds such items with the code as the value, and its
 * fromCode turns a stored code back into a constant.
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
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNASSISTANCE")
public class Nnassistance implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String akt;
	@Lob
	private String commentBuild;
	/**
	 * commentBuildTag is a Lob, yet it is edited through a combo box that stores the selected
	 * item's value as text.
	 */
	@Lob
	private String commentBuildTag;
	/**
	 * The Java field is type but the column is X_TYPE, so native SQL must use X_TYPE while JPQL
	 * uses type.
	 */
	@Column(name = "X_TYPE")
	private String type;
	private String opis;
	private String interniOpis;
	/**
	 * alarm, email, sms and showInPortal are independent Y/N strings. Nothing here keeps them
	 * consistent with each other or with akt.
	 */
	private String alarm;
	private String email;
	private String sms;
	private String showInPortal;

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

	@TableProperties(captionKey = "COMMENT_BUILD_NS", position = 3)
	@FormProperties(captionKey = "COMMENT_BUILD_NS", fieldType = FieldType.TEXT_AREA)
	public String getCommentBuild() {
		return commentBuild;
	}

	public void setCommentBuild(String commentBuild) {
		this.commentBuild = commentBuild;
	}

	@TableProperties(captionKey = "COMMENT_BUILD_TAG_NS", position = 4)
	@FormProperties(captionKey = "COMMENT_BUILD_TAG_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getCommentBuildTag() {
		return commentBuildTag;
	}

	public void setCommentBuildTag(String commentBuildTag) {
		this.commentBuildTag = commentBuildTag;
	}

	/**
	 * The combo stores the chosen NameValueData value as a String. With items from
	 * NnassistanceType.getAvailableTypes, that value is "B", "C" or "O".
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 5)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 6)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 7)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Table positions 8 through 11 hold the four flag check boxes, each mapped to "Y" and "N" as
	 * String.
	 */
	@TableProperties(captionKey = "ALARM_NS", position = 8)
	@FormProperties(captionKey = "ALARM_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	@TableProperties(captionKey = "EMAIL_NS", position = 9)
	@FormProperties(captionKey = "EMAIL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@TableProperties(captionKey = "SMS_NS", position = 10)
	@FormProperties(captionKey = "SMS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	@TableProperties(captionKey = "SHOW_IN_PORTAL_NS", position = 11)
	@FormProperties(captionKey = "SHOW_IN_PORTAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getShowInPortal() {
		return showInPortal;
	}

	public void setShowInPortal(String showInPortal) {
		this.showInPortal = showInPortal;
	}

	/**
	 * getName and getValue return opis and id; none of the Y/N flags affect them.
	 */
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
	 * Each code is the constant's first letter: BOAT is "B", CAR is "C" and OTHER is "O".
	 */
	public enum NnassistanceType {
		BOAT("B"),
		CAR("C"),
		OTHER("O");

		private final String code;

		NnassistanceType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * For example, a stored type of "C" returns CAR, while "c", null or an unlisted code
		 * return null, so check the result before dereferencing it.
		 */
		public static NnassistanceType fromCode(Object code) {
			for (NnassistanceType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "NNASSISTANCE_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Returns three entries in BOAT, CAR, OTHER order, with labels looked up under keys such
		 * as "NNASSISTANCE_TYPE_BOAT".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NnassistanceType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Delegates with marinaProxy.getLocale(), so the proxy must be non-null.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
