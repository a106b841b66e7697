/*
 * JPA entity over V_HIKEVENT holding one camera event: its timestamp, camera, major and minor
 * event types, idKupca, owner, vrsta, employee number and name. Camera and event types each appear
 * twice, as a numeric id without annotations and as display text with a table caption. The class
 * carries table captions but no form annotations.
 */
package si.galsavo.mm.entities;

import javax.persistence.TemporalType;
import javax.persistence.Temporal;
import java.util.Date;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_HIKEVENT")
public class VHikEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * The TIMESTAMP temporal type keeps both the date and the time of the event in the
	 * java.util.Date, not only the day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dt;
	private Long hikCameraId;
	private String cameraName;
	private String majorEventType;
	private String minorEventType;
	private Long idKupca;
	private String owner;
	private String vrsta;
	private String employeeNoStr;
	private Long hikMajorEventTypeId;
	private Long hikMinorEventTypeId;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "TIME_NS")
	public Date getDt() {
		return dt;
	}

	public void setDt(Date dt) {
		this.dt = dt;
	}

	public Long getHikCameraId() {
		return hikCameraId;
	}

	public void setHikCameraId(Long hikCameraId) {
		this.hikCameraId = hikCameraId;
	}

	/**
	 * The HIK_CAMERA_ID caption sits on the camera's name rather than on hikCameraId, so the
	 * column shows text under an id caption.
	 */
	@TableProperties(captionKey = "HIK_CAMERA_ID")
	public String getCameraName() {
		return cameraName;
	}

	public void setCameraName(String cameraName) {
		this.cameraName = cameraName;
	}

	/**
	 * Likewise, the major and minor type captions label the text values, while hikMajorEventTypeId
	 * and hikMinorEventTypeId carry no caption.
	 */
	@TableProperties(captionKey = "HIK_MAJOR_EVENT_TYPE_ID")
	public String getMajorEventType() {
		return majorEventType;
	}

	public void setMajorEventType(String majorEventType) {
		this.majorEventType = majorEventType;
	}

	@TableProperties(captionKey = "HIK_MINOR_EVENT_TYPE_ID")
	public String getMinorEventType() {
		return minorEventType;
	}

	public void setMinorEventType(String minorEventType) {
		this.minorEventType = minorEventType;
	}

	/**
	 * idKupca has no caption annotation, while owner, below, has one.
	 */
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	@TableProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "TYPE_NS")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	/**
	 * The employee number is kept as a String, so leading zeros and non-digit characters are kept
	 * as given.
	 */
	@TableProperties(captionKey = "EMPLOYEE_NO_STR")
	public String getEmployeeNoStr() {
		return employeeNoStr;
	}

	public void setEmployeeNoStr(String employeeNoStr) {
		this.employeeNoStr = employeeNoStr;
	}

	@TableProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getHikMajorEventTypeId() {
		return hikMajorEventTypeId;
	}

	public void setHikMajorEventTypeId(Long hikMajorEventTypeId) {
		this.hikMajorEventTypeId = hikMajorEventTypeId;
	}

	public Long getHikMinorEventTypeId() {
		return hikMinorEventTypeId;
	}

	public void setHikMinorEventTypeId(Long hikMinorEventTypeId) {
		this.hikMinorEventTypeId = hikMinorEventTypeId;
	}
}
