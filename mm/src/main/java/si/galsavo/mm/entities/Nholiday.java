/*
 * Maps one NHOLIDAY row that gives a holiday either as a fixed holidayDate or as day and month
 * with an optional year. getFinalDate turns either form into a concrete LocalDate, consulting
 * isDateValid before it builds one from the day and month. The transient newEntry flag starts true
 * and is cleared by the JPA post-load callback. This tells rows read from the database apart from
 * instances built in code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.PostLoad;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NHOLIDAY")
public class Nholiday implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idHoliday;
	private String active;
	private String description;
	private String internalDescription;
	@Column(name = "X_DAY")
	private Integer day;
	@Column(name = "X_MONTH")
	private Integer month;
	@Column(name = "X_YEAR")
	private Integer year;
	/**
	 * When set, this date takes precedence over day, month and year in both isDateValid and
	 * getFinalDate.
	 */
	private LocalDate holidayDate;
	@Transient
	private boolean newEntry = true;

	@TableProperties(captionKey = "HOLIDAY_NS", position = 1)
	public Long getIdHoliday() {
		return idHoliday;
	}

	public void setIdHoliday(Long idHoliday) {
		this.idHoliday = idHoliday;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	@TableProperties(captionKey = "DAY_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "DAY_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getDay() {
		return day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	@TableProperties(captionKey = "MONTH_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "MONTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	@TableProperties(captionKey = "YEAR_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "YEAR_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	@TableProperties(captionKey = "HOLIDAY_DATE_NS", position = 8)
	@FormProperties(captionKey = "HOLIDAY_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getHolidayDate() {
		return holidayDate;
	}

	public void setHolidayDate(LocalDate holidayDate) {
		this.holidayDate = holidayDate;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * Runs only after JPA loads the entity, so only loaded instances become non-new; a later
	 * setNewEntry(true) is not reverted.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	@Override
	public boolean isActiveStatus() {
		// Only the exact string "Y" counts as active; null, "N" or a lowercase "y" all read as
		// inactive.
		return "Y".equals(active);
	}

	public String getName() {
		return description;
	}

	public Object getValue() {
		return idHoliday;
	}

	public String getInternalDesc() {
		return internalDescription;
	}

	/**
	 * The day is checked against the longest length the month can have, so day 29 of month 2
	 * passes for any year, and getFinalDate later clamps it to the actual year. Month.of is
	 * reached only after month is known to be in 1..12, so it cannot throw here.
	 */
	public boolean isDateValid() {
		if (holidayDate != null) {
			return true;
		}
		if (day == null || month == null || day < 1 || month < 1 || month > 12) {
			return false;
		}
		return day <= java.time.Month.of(month).maxLength();
	}

	/**
	 * Returns null when there is no holidayDate and either isDateValid fails or referenceDate is
	 * null. Example: day 29, month 2, no year, with a reference date in a non-leap year. The
	 * reference year is taken, February has 28 days, min(29, 28) gives 28, and the 28th is
	 * returned. A stored year outside the range that YearMonth supports makes YearMonth.of throw a
	 * DateTimeException.
	 */
	public LocalDate getFinalDate(LocalDate referenceDate) {
		if (holidayDate != null) {
			return holidayDate;
		}
		if (!isDateValid() || referenceDate == null) {
			return null;
		}
		int y = year != null ? year : referenceDate.getYear();
		return LocalDate.of(y, month, Math.min(day, java.time.YearMonth.of(y, month).lengthOfMonth()));
	}
}
