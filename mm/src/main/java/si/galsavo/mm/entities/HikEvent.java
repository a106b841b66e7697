/*
 * JPA entity for one event row in HIKEVENT. It links a camera, a major event type and a minor
 * event type through plain Long ids rather than JPA associations. It also holds employeeNoStr, a
 * name, a from/to date pair and a timestamp. The getters for the linked ids carry combo-box
 * metadata naming the entity class and id property that supply the choices, so those strings must
 * stay in step with HikCamera, HikMajorEventType and HikMinorEventType. Unlike the lookup
 * entities, it does not override equals or hashCode, so reference identity applies.
 */
package si.galsavo.mm.entities;

import javax.persistence.TemporalType;
import javax.persistence.Temporal;
import java.util.Date;
import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "HIKEVENT")
public class HikEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idHikEvent;
	private Long hikCameraId;
	private Long hikMajorEventTypeId;
	private Long idKupca;
	private String vrsta;
	private String employeeNoStr;
	@Column(name = "X_NAME")
	private String name;
	/**
	 * Both range fields are LocalDate and hold only a calendar date with no time of day, which
	 * matches their DATE_FIELD form metadata.
	 */
	private LocalDate dateTimeFrom;
	private LocalDate dateTimeTo;
	/**
	 * Unlike the range fields, dt is a java.util.Date stored as a full timestamp, with both date
	 * and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dt;
	private Long hikMinorEventTypeId;

	/**
	 * The beanPropertyId "id" names HikCamera's id property; renaming that property leaves this
	 * string pointing at nothing.
	 */
	@FormProperties(captionKey = "HIK_CAMERA_ID", fieldType = FieldType.COMBO_BOX, beanClass = HikCamera.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getHikCameraId() {
		return hikCameraId;
	}

	public void setHikCameraId(Long hikCameraId) {
		this.hikCameraId = hikCameraId;
	}

	@FormProperties(captionKey = "HIK_MAJOR_EVENT_TYPE_ID", fieldType = FieldType.COMBO_BOX, beanClass = HikMajorEventType.class, beanIdClass = Long.class, beanPropertyId = "idHikMajorEventType")
	public Long getHikMajorEventTypeId() {
		return hikMajorEventTypeId;
	}

	public void setHikMajorEventTypeId(Long hikMajorEventTypeId) {
		this.hikMajorEventTypeId = hikMajorEventTypeId;
	}

	/**
	 * idKupca and vrsta carry no form metadata, unlike the linked ids, name and date range.
	 */
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	@FormProperties(captionKey = "EMPLOYEE_NO_STR")
	public String getEmployeeNoStr() {
		return employeeNoStr;
	}

	public void setEmployeeNoStr(String employeeNoStr) {
		this.employeeNoStr = employeeNoStr;
	}

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "DATE_TIME_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTimeFrom() {
		return dateTimeFrom;
	}

	public void setDateTimeFrom(LocalDate dateTimeFrom) {
		this.dateTimeFrom = dateTimeFrom;
	}

	@FormProperties(captionKey = "DATE_TIME_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTimeTo() {
		return dateTimeTo;
	}

	public void setDateTimeTo(LocalDate dateTimeTo) {
		this.dateTimeTo = dateTimeTo;
	}

	@FormProperties(captionKey = "HIK_MINOR_EVENT_TYPE_ID", fieldType = FieldType.COMBO_BOX, beanClass = HikMinorEventType.class, beanIdClass = Long.class, beanPropertyId = "idHikMinorEventType")
	public Long getHikMinorEventTypeId() {
		return hikMinorEventTypeId;
	}

	public void setHikMinorEventTypeId(Long hikMinorEventTypeId) {
		this.hikMinorEventTypeId = hikMinorEventTypeId;
	}

	public Long getIdHikEvent() {
		return idHikEvent;
	}

	public void setIdHikEvent(Long idHikEvent) {
		this.idHikEvent = idHikEvent;
	}

	public Date getDt() {
		return dt;
	}

	public void setDt(Date dt) {
		this.dt = dt;
	}
}
