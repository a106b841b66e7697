/*
 * Serializable JPA entity over V_SCEVENTRES keyed by id, pairing an event with a resource and its
 * start and end times. Getter annotations serve two UI uses: table column captions, several of
 * them hidden with visible = false, and form fields. Each combo-box property names an entity class
 * and its id property as the source of choices. The field here stores only the chosen id, as Long
 * for ScEvent and ScEvType and as String for the resource classes. dateRes is a plain date form
 * field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SCEVENTRES")
public class VScEventRes implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long event;
	private Long eventType;
	private String resourceName;
	/**
	 * Start and end are LocalDateTime and their columns set timeVisible, so the time of day is
	 * shown, unlike dateRes, which is a plain LocalDate.
	 */
	private LocalDateTime timeStart;
	private LocalDateTime timeEnd;
	private String resTypeCode;
	private String scResTypeName;
	private Long scEventId;
	private Long scEvResId;
	private String eventName;
	private String boatRes;
	private String customRes;
	private LocalDate dateRes;
	private String instructorRes;
	private String roomRes;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Hidden as a table column but offered as a form combo box whose choices come from ScEvent,
	 * matched by its id property against this Long.
	 */
	@TableProperties(captionKey = "EVENT", visible = false)
	@FormProperties(captionKey = "EVENT", fieldType = FieldType.COMBO_BOX, beanClass = ScEvent.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getEvent() {
		return event;
	}

	public void setEvent(Long event) {
		this.event = event;
	}

	@TableProperties(captionKey = "EVENT_TYPE_NS", visible = false)
	@FormProperties(captionKey = "EVENT_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScEvType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getEventType() {
		return eventType;
	}

	public void setEventType(Long eventType) {
		this.eventType = eventType;
	}

	@TableProperties(captionKey = "RESOURCE_NAME_NS")
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	@TableProperties(captionKey = "TIME_START_NS", timeVisible = true)
	public LocalDateTime getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(LocalDateTime timeStart) {
		this.timeStart = timeStart;
	}

	@TableProperties(captionKey = "TIME_END_NS", timeVisible = true)
	public LocalDateTime getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(LocalDateTime timeEnd) {
		this.timeEnd = timeEnd;
	}

	@TableProperties(captionKey = "RES_TYPE_CODE_NS", visible = false)
	public String getResTypeCode() {
		return resTypeCode;
	}

	public void setResTypeCode(String resTypeCode) {
		this.resTypeCode = resTypeCode;
	}

	@TableProperties(captionKey = "SC_RES_TYPE_NS")
	public String getScResTypeName() {
		return scResTypeName;
	}

	public void setScResTypeName(String scResTypeName) {
		this.scResTypeName = scResTypeName;
	}

	@TableProperties(captionKey = "SC_EVENT_ID_NS", visible = false)
	public Long getScEventId() {
		return scEventId;
	}

	public void setScEventId(Long scEventId) {
		this.scEventId = scEventId;
	}

	/**
	 * Carries no table or form annotation, so this id is persisted but is given no caption key.
	 */
	public Long getScEvResId() {
		return scEvResId;
	}

	public void setScEvResId(Long scEvResId) {
		this.scEvResId = scEvResId;
	}

	@TableProperties(captionKey = "EVENT_NAME_NS")
	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * The resource combo boxes declare beanIdClass String, so the chosen resource's id is kept as
	 * text in this field rather than as a number.
	 */
	@TableProperties(captionKey = "BOAT_RES_NS", visible = false)
	@FormProperties(captionKey = "BOAT_RES_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScBoatResource.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getBoatRes() {
		return boatRes;
	}

	public void setBoatRes(String boatRes) {
		this.boatRes = boatRes;
	}

	@TableProperties(captionKey = "CUSTOM_RES_NS", visible = false)
	@FormProperties(captionKey = "CUSTOM_RES_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScCustomResource.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getCustomRes() {
		return customRes;
	}

	public void setCustomRes(String customRes) {
		this.customRes = customRes;
	}

	/**
	 * The only property here that is both a visible table column and a form field; it uses a date
	 * field input.
	 */
	@TableProperties(captionKey = "DATE_RES_NS")
	@FormProperties(captionKey = "DATE_RES_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateRes() {
		return dateRes;
	}

	public void setDateRes(LocalDate dateRes) {
		this.dateRes = dateRes;
	}

	@TableProperties(captionKey = "INSTRUCTOR_RES_NS", visible = false)
	@FormProperties(captionKey = "INSTRUCTOR_RES_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScInstructorResource.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getInstructorRes() {
		return instructorRes;
	}

	public void setInstructorRes(String instructorRes) {
		this.instructorRes = instructorRes;
	}

	@TableProperties(captionKey = "ROOM_RES_NS", visible = false)
	@FormProperties(captionKey = "ROOM_RES_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScRoomResource.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getRoomRes() {
		return roomRes;
	}

	public void setRoomRes(String roomRes) {
		this.roomRes = roomRes;
	}
}
