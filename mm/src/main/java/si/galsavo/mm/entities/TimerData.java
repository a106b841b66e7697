/*
 * Persists one scheduled timer definition in TIMERDATA. It holds a name, a type, a level,
 * persistent and active flags, a timer id with its id type, long descriptions and seven schedule
 * fields from second to year, all kept as strings. The nested TimerIdType enum maps stored codes
 * to translation keys and builds NameValueData lists for choosers. Through ValueNameRetrievable
 * the record exposes its generated key as value, its name, and its internal description. Getter
 * annotations set table captions, positions 10 to 170 and form field kinds.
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
@Table(name = "TIMERDATA")
public class TimerData implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idTimerData;

	/**
	 * Several fields map to X_-prefixed columns: name, type, second, minute, hour, month and year.
	 */
	@Column(name = "X_NAME")
	private String name;

	@Column(name = "X_TYPE")
	private String type;

	private Long timerLevel;

	/**
	 * persistent is a plain string with no form annotation; unlike act and createdByUser, it gets
	 * no Y/N check box mapping.
	 */
	private String persistent;

	private String timerId;

	private String idType;

	private String createdByUser;

	private String act;

	@Lob
	private String description;

	@Lob
	private String internalDescription;

	/**
	 * The schedule parts are stored as free text, and nothing in this class parses or range-checks
	 * them.
	 */
	@Column(name = "X_SECOND")
	private String second;

	@Column(name = "X_MINUTE")
	private String minute;

	@Column(name = "X_HOUR")
	private String hour;

	private String dayOfWeek;

	private String dayOfMonth;

	@Column(name = "X_MONTH")
	private String month;

	@Column(name = "X_YEAR")
	private String year;

	/**
	 * There are six constants, each with a code equal to its constant name and a translation key
	 * formed by prefixing that name with TIMER_DATA_TIMER_ID_TYPE_.
	 */
	public enum TimerIdType {
		ALARM_CHECK("ALARM_CHECK", "TIMER_DATA_TIMER_ID_TYPE_ALARM_CHECK"),
		COMMAND_EXECUTE("COMMAND_EXECUTE", "TIMER_DATA_TIMER_ID_TYPE_COMMAND_EXECUTE"),
		DATA_EXPORT("DATA_EXPORT", "TIMER_DATA_TIMER_ID_TYPE_DATA_EXPORT"),
		REPORT_GENERATE("REPORT_GENERATE", "TIMER_DATA_TIMER_ID_TYPE_REPORT_GENERATE"),
		SMS_SEND("SMS_SEND", "TIMER_DATA_TIMER_ID_TYPE_SMS_SEND"),
		WORK_ORDER_GENERATE("WORK_ORDER_GENERATE", "TIMER_DATA_TIMER_ID_TYPE_WORK_ORDER_GENERATE");

		private final String code;
		private final String key;

		TimerIdType(String code, String key) {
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

		/**
		 * Matching is exact and case-sensitive: fromCode("SMS_SEND") gives SMS_SEND, while
		 * "sms_send", an unknown code or null give null.
		 */
		public static TimerIdType fromCode(String code) {
			for (TimerIdType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Returns a new list of six entries in declaration order, ALARM_CHECK first and
		 * WORK_ORDER_GENERATE last, each named by its translation for the locale and valued by its
		 * code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TimerIdType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Builds the same six entries, but each is named by its untranslated key, so no locale is
		 * needed.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TimerIdType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Returns the generated key, which stays null until the row is inserted.
	 */
	public Object getValue() {
		return getIdTimerData();
	}

	/**
	 * This interface accessor is backed by internalDescription, the same field that
	 * getInternalDescription returns.
	 */
	public String getInternalDesc() {
		return internalDescription;
	}

	@TableProperties(captionKey = "TIMER_DATA_NS", position = 10, visible = false)
	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	@TableProperties(captionKey = "NAME_NS", position = 20)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Both this type and idType below use the caption key TYPE_NS, at positions 30 and 70.
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 30)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "TIMER_LEVEL_NS", position = 40)
	public Long getTimerLevel() {
		return timerLevel;
	}

	public void setTimerLevel(Long timerLevel) {
		this.timerLevel = timerLevel;
	}

	@TableProperties(captionKey = "PERSISTENT_NS", position = 50)
	public String getPersistent() {
		return persistent;
	}

	public void setPersistent(String persistent) {
		this.persistent = persistent;
	}

	@TableProperties(captionKey = "TIMER_ID_NS", position = 60)
	@FormProperties(captionKey = "TIMER_ID_NS")
	public String getTimerId() {
		return timerId;
	}

	public void setTimerId(String timerId) {
		this.timerId = timerId;
	}

	/**
	 * The combo stores the chosen NameValueData bean's value string; TimerIdType.getAvailableTypes
	 * builds lists of that shape from codes.
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 70)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	/**
	 * The check box maps ticked to "Y" and unticked to "N". createdByUser has a form field but no
	 * table column settings.
	 */
	@FormProperties(captionKey = "CREATED_BY_USER_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCreatedByUser() {
		return createdByUser;
	}

	public void setCreatedByUser(String createdByUser) {
		this.createdByUser = createdByUser;
	}

	/**
	 * Uses the same Y/N mapping as createdByUser, but also gets table position 80.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 80)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 90)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Listed at position 100, and also returned by getInternalDesc.
	 */
	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 100)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	/**
	 * Positions 110 to 170 run in time order from second to year.
	 */
	@TableProperties(captionKey = "SECOND_NS", position = 110)
	@FormProperties(captionKey = "SECOND_NS")
	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	@TableProperties(captionKey = "MINUTE_NS", position = 120)
	@FormProperties(captionKey = "MINUTE_NS")
	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	@TableProperties(captionKey = "HOUR_NS", position = 130)
	@FormProperties(captionKey = "HOUR_NS")
	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	@TableProperties(captionKey = "DAY_OF_WEEK_NS", position = 140)
	@FormProperties(captionKey = "DAY_OF_WEEK_NS")
	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	@TableProperties(captionKey = "DAY_OF_MONTH_NS", position = 150)
	@FormProperties(captionKey = "DAY_OF_MONTH_NS")
	public String getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(String dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	@TableProperties(captionKey = "MONTH_NS", position = 160)
	@FormProperties(captionKey = "MONTH_NS")
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	@TableProperties(captionKey = "YEAR_NS", position = 170)
	@FormProperties(captionKey = "YEAR_NS")
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
