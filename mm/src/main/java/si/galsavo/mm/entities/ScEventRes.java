/*
 * Maps one reservation row in table SCEVENTRES, tying a resource to an event for a date and a
 * start and end moment. Three many-to-one joins point at ScEvRes, ScEvent and ScResource rows, and
 * the getters' form annotations make each of them a combo box over beans of that class and mark
 * both times for date-and-time entry. The day count is free text and a comment of up to 4000
 * characters goes with it. The class does no checks or arithmetic on any field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "SCEVENTRES")
public class ScEventRes implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert; until then it is null and isNew returns
	 * true.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "SCEVRES_ID")
	private ScEvRes scEvRes;

	@ManyToOne
	@JoinColumn(name = "SCEVENT_ID")
	private ScEvent scEvent;

	@ManyToOne
	@JoinColumn(name = "SCRESOURCE_ID")
	private ScResource scResource;

	private LocalDate dateRes;

	/**
	 * Full date-time values rather than times of day, held separately from dateRes, so start and
	 * end carry their own dates.
	 */
	private LocalDateTime timeStart;

	private LocalDateTime timeEnd;

	/**
	 * Held as a String, so any text is accepted and a caller must parse it before doing sums with
	 * it.
	 */
	private String numberOfDays;

	/**
	 * The column name carries an X_ prefix; length 4000 sets the declared text size when the
	 * schema is generated from the mapping.
	 */
	@Column(name = "X_COMMENT", length = 4000)
	private String comment;

	public boolean isNew() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "SC_EV_RES_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScEvRes.class, useBeanItemContainer = true)
	public ScEvRes getScEvRes() {
		return scEvRes;
	}

	public void setScEvRes(ScEvRes scEvRes) {
		this.scEvRes = scEvRes;
	}

	@FormProperties(captionKey = "SC_EVENT_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScEvent.class, useBeanItemContainer = true)
	public ScEvent getScEvent() {
		return scEvent;
	}

	public void setScEvent(ScEvent scEvent) {
		this.scEvent = scEvent;
	}

	@FormProperties(captionKey = "SC_RESOURCE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScResource.class, useBeanItemContainer = true)
	public ScResource getScResource() {
		return scResource;
	}

	public void setScResource(ScResource scResource) {
		this.scResource = scResource;
	}

	@FormProperties(captionKey = "DATE_RES_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateRes() {
		return dateRes;
	}

	public void setDateRes(LocalDate dateRes) {
		this.dateRes = dateRes;
	}

	@FormProperties(captionKey = "TIME_START_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(LocalDateTime timeStart) {
		this.timeStart = timeStart;
	}

	@FormProperties(captionKey = "TIME_END_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(LocalDateTime timeEnd) {
		this.timeEnd = timeEnd;
	}

	@FormProperties(captionKey = "NUMBER_OF_DAYS_NS")
	public String getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(String numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	@FormProperties(captionKey = "COMMENT_NS")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
