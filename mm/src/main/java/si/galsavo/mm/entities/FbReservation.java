/*
 * Maps FBRESERVATION rows: a booking of a table at a location for a time span, with owner, person
 * count, status id and comment. It also stores display fields: timeline text, an order count and
 * status colours. getReservationStatus reads idStatus through FbReservationStatus.Status, and the
 * end-time helper works exactly as FbOrder's does. Two nested enums build NameValueData option
 * lists. TimeUnit translates its labels per locale and falls back to UNKNOWN, while
 * FbReservationInstructionTag offers its single DEFAULT constant untranslated.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "FBRESERVATION")
public class FbReservation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbReservation;
	private Long idFbTable;
	private Long idLastnika;
	private LocalDateTime dateFrom;
	private LocalDateTime dateTo;
	/**
	 * Persisted display text. This class never derives it from the other fields.
	 */
	private String descriptionForTimeline;
	/**
	 * Stored count, not computed here from any list of orders.
	 */
	private Integer numberOfOrders;
	/**
	 * Stored colour strings; this class does not look them up from idStatus.
	 */
	private String statusColor;
	private String statusTextColor;
	private Long idFbLocation;
	@Transient
	private boolean newEntry;
	private LocalDate numberOfHoursBetweenDates;
	private Integer numberOfHours;
	private String owner;
	private Integer numberOfPersons;
	private Long idStatus;
	@Column(name = "X_COMMENT")
	private String comment;

	public Long getIdFbReservation() {
		return idFbReservation;
	}

	public void setIdFbReservation(Long idFbReservation) {
		this.idFbReservation = idFbReservation;
	}

	@FormProperties(captionKey = "ID_FB_TABLE", fieldType = FieldType.COMBO_BOX, beanClass = VFbTable.class, beanIdClass = Long.class, beanPropertyId = "idFbTable")
	public Long getIdFbTable() {
		return idFbTable;
	}

	public void setIdFbTable(Long idFbTable) {
		this.idFbTable = idFbTable;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDateTime dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDateTime dateTo) {
		this.dateTo = dateTo;
	}

	public String getDescriptionForTimeline() {
		return descriptionForTimeline;
	}

	public void setDescriptionForTimeline(String descriptionForTimeline) {
		this.descriptionForTimeline = descriptionForTimeline;
	}

	public Integer getNumberOfOrders() {
		return numberOfOrders;
	}

	public void setNumberOfOrders(Integer numberOfOrders) {
		this.numberOfOrders = numberOfOrders;
	}

	public String getStatusColor() {
		return statusColor;
	}

	public void setStatusColor(String statusColor) {
		this.statusColor = statusColor;
	}

	public String getStatusTextColor() {
		return statusTextColor;
	}

	public void setStatusTextColor(String statusTextColor) {
		this.statusTextColor = statusTextColor;
	}

	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	/**
	 * Passes the persisted idStatus, which may be null, to FbReservationStatus.Status.fromCode.
	 */
	public FbReservationStatus.Status getReservationStatus() {
		return FbReservationStatus.Status.fromCode(idStatus);
	}

	/**
	 * New when flagged or while idFbReservation is still null.
	 */
	public boolean isNewEntry() {
		return newEntry || idFbReservation == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public LocalDate getNumberOfHoursBetweenDates() {
		return numberOfHoursBetweenDates;
	}

	public void setNumberOfHoursBetweenDates(LocalDate numberOfHoursBetweenDates) {
		this.numberOfHoursBetweenDates = numberOfHoursBetweenDates;
	}

	@FormProperties(captionKey = "NUMBER_OF_HOURS", inputType = InputType.NUMBER)
	public Integer getNumberOfHours() {
		return numberOfHours;
	}

	public void setNumberOfHours(Integer numberOfHours) {
		this.numberOfHours = numberOfHours;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@FormProperties(captionKey = "NUMBER_OF_PERSONS", inputType = InputType.NUMBER)
	public Integer getNumberOfPersons() {
		return numberOfPersons;
	}

	public void setNumberOfPersons(Integer numberOfPersons) {
		this.numberOfPersons = numberOfPersons;
	}

	@FormProperties(captionKey = "ID_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = FbReservationStatus.class, beanIdClass = Long.class, beanPropertyId = "idFbReservationStatus")
	public Long getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(Long idStatus) {
		this.idStatus = idStatus;
	}

	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * A dateFrom of 18:30 plus numberOfHours 2 gives 20:30. A null numberOfHours adds zero, a null
	 * dateFrom gives null, and dateTo is neither read nor changed.
	 */
	public LocalDateTime addNumberOfHoursToDateFromAndReturnNewDate() {
		return dateFrom == null ? null : dateFrom.plusHours(numberOfHours == null ? 0 : numberOfHours);
	}

	public enum TimeUnit {
		/**
		 * Each code equals its constant name.
		 */
		DAY("DAY"), HOUR("HOUR"), HALF_HOUR("HALF_HOUR"), QUARTER_HOUR("QUARTER_HOUR"), UNKNOWN("UNKNOWN");

		private final String code;

		TimeUnit(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Unlike the Status enums, an unmatched or null code yields UNKNOWN rather than null. For
		 * example, "MINUTE" gives UNKNOWN, so callers never receive null.
		 */
		public static TimeUnit fromCode(String code) {
			for (TimeUnit t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return UNKNOWN;
		}

		/**
		 * Builds a fresh list on each call with four entries, DAY, HOUR, HALF_HOUR and
		 * QUARTER_HOUR, in declaration order. UNKNOWN is skipped so it is never offered as a
		 * choice. Each label comes from Translations.get with the constant name as key, and each
		 * value is the code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TimeUnit t : values()) {
				if (t == UNKNOWN) {
					continue;
				}
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	public enum FbReservationInstructionTag {
		DEFAULT("DEFAULT");

		private final String code;

		FbReservationInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Labels are the raw constant names, not translations. The result is a single entry whose
		 * name and value are both DEFAULT.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (FbReservationInstructionTag t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}
}
