/*
 * Persists a dated detail row of an event, referenced only by the event's raw id, with a manual
 * id, a status, an excluded status and a date span. The date span is held as a start date, a day
 * count and an end date, each stored as given; nothing here derives one from the others. Both
 * statuses are plain strings. The nested EventDetailStatus enum lists the ACTIVE and DELETED
 * codes, but the entity does not convert to or from it. There is no equals or hashCode, so
 * instances compare by identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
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
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SCEVENTDETAIL")
public class ScEventDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idScEventDetail;

	/**
	 * The owning event's id as a plain column, not a mapped association.
	 */
	private Long idScEvent;

	private Long manualId;

	/**
	 * Free text; EventDetailStatus.fromCode(status) returns null for anything other than "ACTIVE"
	 * or "DELETED".
	 */
	private String status;

	private String excludedStatus;

	private LocalDate dateFrom;

	/**
	 * Stored independently of dateFrom and dateTo; for 1 to 3 March a caller may store 3 or 2
	 * days, and this class checks neither.
	 */
	private Integer numberOfDays;

	private LocalDate dateTo;

	/**
	 * Unlike the other status enums in this package, it does not implement ValueNameRetrievable,
	 * so it offers no getValue or getInternalDesc.
	 */
	public enum EventDetailStatus {
		ACTIVE("ACTIVE", "SC_EVENT_DETAIL_EVENT_DETAIL_STATUS_ACTIVE"),
		DELETED("DELETED", "SC_EVENT_DETAIL_EVENT_DETAIL_STATUS_DELETED");

		private final String code;
		private final String key;

		EventDetailStatus(String code, String key) {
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
		 * Returns the translation key, not the constant name as the sibling enums do.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Case-sensitive scan; an unknown code or null yields null.
		 */
		public static EventDetailStatus fromCode(String code) {
			for (EventDetailStatus v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (EventDetailStatus v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: each label is the raw translation key.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (EventDetailStatus v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * The key column is registered but hidden in tables.
	 */
	@TableProperties(captionKey = "SC_EVENT_DETAIL_NS", position = 10, visible = false)
	public Long getIdScEventDetail() {
		return idScEventDetail;
	}

	public void setIdScEventDetail(Long idScEventDetail) {
		this.idScEventDetail = idScEventDetail;
	}

	@TableProperties(captionKey = "SC_EVENT_NS", position = 20)
	public Long getIdScEvent() {
		return idScEvent;
	}

	public void setIdScEvent(Long idScEvent) {
		this.idScEvent = idScEvent;
	}

	@TableProperties(captionKey = "MANUAL_ID_NS", position = 30)
	public Long getManualId() {
		return manualId;
	}

	public void setManualId(Long manualId) {
		this.manualId = manualId;
	}

	@TableProperties(captionKey = "STATUS_NS", position = 40)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "EXCLUDED_STATUS_NS", position = 50)
	public String getExcludedStatus() {
		return excludedStatus;
	}

	public void setExcludedStatus(String excludedStatus) {
		this.excludedStatus = excludedStatus;
	}

	@TableProperties(captionKey = "DATE_FROM", position = 60)
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "NUMBER_OF_DAYS_NS", position = 70)
	@FormProperties(captionKey = "NUMBER_OF_DAYS_NS", inputType = InputType.NUMBER)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	@TableProperties(captionKey = "DATE_TO", position = 80)
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}
}
