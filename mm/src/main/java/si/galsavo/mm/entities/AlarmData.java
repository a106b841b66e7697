/*
 * Stores one raised alarm under a generated id. It records the alarm's code, topic type, trigger,
 * status, priority, confirmation type and due date, plus optional links to an associated table and
 * record, its creator and a location. The recipient department and user lists are transient, so
 * receiveAllUsers is the only recipient field that reaches the database. Nested enums list the
 * status, trigger and confirmation codes, and two of them build translated NameValueData lists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "ALARMDATA")
public class AlarmData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idAlarm;
	private String sfalarm;
	/**
	 * Stored as the constant's name, not its ordinal. Reordering TopicType constants is harmless,
	 * but renaming one no longer matches values already stored.
	 */
	@Enumerated(EnumType.STRING)
	private Nntopic.TopicType topicType;
	private String sftrigger;
	private String status;
	private String priority;
	private String confirmType;
	/**
	 * Timestamp column with date and time, even though its form widget is a date field.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumZapadlost;
	/**
	 * Nullable Boolean, so null, true and false are three distinct stored states.
	 */
	private Boolean receiveAllUsers;
	/**
	 * Not persisted: it is null until a caller sets it, and null again on any freshly loaded
	 * instance. The same holds for receiveUserList.
	 */
	@Transient
	private List<String> receiveDepartmentList;
	@Transient
	private List<String> receiveUserList;
	/**
	 * Free text naming a table, paired with asociatedData; nothing here checks that the two match.
	 */
	private String asociatedTable;
	private String asociatedData;
	/**
	 * idLastnika and idPlovila are plain Long columns, not mapped relationships.
	 */
	private Long idLastnika;
	private Long idPlovila;
	private String userKreiranja;
	/**
	 * Stored with date and time; nothing in this class fills it, so the caller must set it.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumKreiranja;
	private Long nnlocationId;
	private String userMessage;

	public String getSfalarm() {
		return sfalarm;
	}

	public void setSfalarm(String sfalarm) {
		this.sfalarm = sfalarm;
	}

	public Nntopic.TopicType getTopicType() {
		return topicType;
	}

	public void setTopicType(Nntopic.TopicType topicType) {
		this.topicType = topicType;
	}

	/**
	 * Combo box over NameValueData that stores the selected item's "value" string.
	 * AlarmTrigger.getAvailableTypes builds such items from the trigger codes.
	 */
	@FormProperties(captionKey = "SFTRIGGER", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSftrigger() {
		return sftrigger;
	}

	public void setSftrigger(String sftrigger) {
		this.sftrigger = sftrigger;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@FormProperties(captionKey = "PRIORITY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	@FormProperties(captionKey = "CONFIRM_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getConfirmType() {
		return confirmType;
	}

	public void setConfirmType(String confirmType) {
		this.confirmType = confirmType;
	}

	@FormProperties(captionKey = "DATUM_ZAPADLOST", fieldType = FieldType.DATE_FIELD)
	public Date getDatumZapadlost() {
		return datumZapadlost;
	}

	public void setDatumZapadlost(Date datumZapadlost) {
		this.datumZapadlost = datumZapadlost;
	}

	public Long getIdAlarm() {
		return idAlarm;
	}

	public void setIdAlarm(Long idAlarm) {
		this.idAlarm = idAlarm;
	}

	public Boolean getReceiveAllUsers() {
		return receiveAllUsers;
	}

	public void setReceiveAllUsers(Boolean receiveAllUsers) {
		this.receiveAllUsers = receiveAllUsers;
	}

	public List<String> getReceiveDepartmentList() {
		return receiveDepartmentList;
	}

	public void setReceiveDepartmentList(List<String> receiveDepartmentList) {
		this.receiveDepartmentList = receiveDepartmentList;
	}

	public List<String> getReceiveUserList() {
		return receiveUserList;
	}

	public void setReceiveUserList(List<String> receiveUserList) {
		this.receiveUserList = receiveUserList;
	}

	public String getAsociatedTable() {
		return asociatedTable;
	}

	public void setAsociatedTable(String asociatedTable) {
		this.asociatedTable = asociatedTable;
	}

	public String getAsociatedData() {
		return asociatedData;
	}

	public void setAsociatedData(String asociatedData) {
		this.asociatedData = asociatedData;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@FormProperties(captionKey = "USER_MESSAGE", fieldType = FieldType.TEXT_AREA)
	public String getUserMessage() {
		return userMessage;
	}

	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}

	/**
	 * A single status, ACTIVE, with code "ACTIVE".
	 */
	public enum AlarmStatus {
		ACTIVE("ACTIVE");

		private final String code;

		AlarmStatus(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	public enum AlarmTrigger {
		ON_SCHEDULE("ON_SCHEDULE");

		private final String code;

		AlarmTrigger(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Scans the constants linearly and compares codes exactly. It returns null for an unknown
		 * code, for a different case such as "on_schedule", and for null, since code.equals(null)
		 * is false.
		 */
		public static AlarmTrigger fromCode(String code) {
			for (AlarmTrigger t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * Builds a new list on each call, with one entry per constant in declaration order,
		 * pairing the translation of the constant's name with its code. It currently holds one
		 * entry, for ON_SCHEDULE.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (AlarmTrigger t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	/**
	 * A single confirmation type, ALL_USERS. Its getAvailableTypes follows the same pattern as
	 * AlarmTrigger's.
	 */
	public enum AlarmConfirmType {
		ALL_USERS("ALL_USERS");

		private final String code;

		AlarmConfirmType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (AlarmConfirmType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	public String getUserKreiranja() {
		return userKreiranja;
	}

	public void setUserKreiranja(String userKreiranja) {
		this.userKreiranja = userKreiranja;
	}

	public Date getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(Date datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}
}
