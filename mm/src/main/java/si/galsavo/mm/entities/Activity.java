/*
 * Stores an activity row with a generated key and plain Long ids (idPlovila, idKupca). It also
 * holds a source string, a description, a start date, a status, a type id and a completion flag.
 * Two nested enums list the source and status codes, and SourceType can build translated option
 * lists.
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
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "ACTIVITY")
public class Activity implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idActivity;
	/**
	 * Plain Long column with no mapped relationship, so nothing is loaded with it.
	 */
	private Long idPlovila;
	private String source;
	private String description;
	/**
	 * Marked for a date field in the form metadata; it holds a date without a time of day.
	 */
	private LocalDate dateFrom;
	/**
	 * Free string: ActivityStatus offers the code "NEW", but the setter accepts any text.
	 */
	private String status;
	private Long activityType;
	private String completed;
	private Long idKupca;

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getIdActivity() {
		return idActivity;
	}

	public void setIdActivity(Long idActivity) {
		this.idActivity = idActivity;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Combo box over NnactivityType beans; the selected bean's idNnactivityType becomes this Long.
	 */
	@FormProperties(captionKey = "ACTIVITY_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NnactivityType.class, beanIdClass = Long.class, beanPropertyId = "idNnactivityType")
	public Long getActivityType() {
		return activityType;
	}

	public void setActivityType(Long activityType) {
		this.activityType = activityType;
	}

	/**
	 * Check box that stores "Y" when ticked and "N" when not.
	 */
	@FormProperties(captionKey = "COMPLETED", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	/**
	 * Each constant's code is the same text as its name.
	 */
	public enum SourceType {
		BERTH_NOTE("BERTH_NOTE"), BOAT_NOTE("BOAT_NOTE"), BOAT_REVIEW("BOAT_REVIEW"), OWNER_NOTE("OWNER_NOTE");

		private final String code;

		SourceType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a new list on each call, in declaration order, pairing Translations.get(locale,
		 * name) with the code. For BOAT_NOTE, both the translation key and the code are
		 * "BOAT_NOTE".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (SourceType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	/**
	 * Only one status, NEW, whose code is "NEW".
	 */
	public enum ActivityStatus {
		NEW("NEW");

		private final String code;

		ActivityStatus(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
