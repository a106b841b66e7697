/*
 * JPA entity for a user in HIKUSER, tied to a camera by id. It holds employeeNo, a name, a user
 * type, belongGroup, doorRight, floor and room numbers, and an optional window from beginTime to
 * endTime. The camera id and user type are picked from NameValueData lists by their value
 * property. The window is edited as date and time, and floor and room take numeric input. A
 * transient flag, combined with a null-id check in isNew, tells callers whether to treat the user
 * as new.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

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

@Entity
@Table(name = "HIKUSER")
public class HikUser implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Transient, so it is never stored, and every instance loaded from the database starts with
	 * false.
	 */
	@Transient
	private boolean newValue;
	private Long cameraId;
	/**
	 * A Boolean object, so it can be null besides true and false; its checkbox metadata names
	 * Boolean as the map class rather than Y/N strings.
	 */
	private Boolean timeLimit;
	private LocalDateTime beginTime;
	private LocalDateTime endTime;
	private Integer floorNumber;
	private Integer roomNumber;
	private String userType;
	private String belongGroup;
	private String doorRight;
	@Column(name = "X_NAME")
	private String name;
	private String employeeNo;

	/**
	 * True when the flag was set or no id is assigned yet. For example, a loaded user with id 5
	 * and no setNew(true) call gives false. A user with a null id gives true whatever the flag
	 * says.
	 */
	public boolean isNew() {
		return newValue || id == null;
	}

	public void setNew(boolean newValue) {
		this.newValue = newValue;
	}

	@FormProperties(captionKey = "CAMERA_ID", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getCameraId() {
		return cameraId;
	}

	public void setCameraId(Long cameraId) {
		this.cameraId = cameraId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "TIME_LIMIT", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Boolean timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * LocalDateTime, so the form metadata asks for date and time together, unlike the date-only
	 * fields on other entities.
	 */
	@FormProperties(captionKey = "BEGIN_TIME", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(LocalDateTime beginTime) {
		this.beginTime = beginTime;
	}

	@FormProperties(captionKey = "END_TIME", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getEndTime() {
		return endTime;
	}

	public void setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
	}

	@FormProperties(captionKey = "FLOOR_NUMBER", inputType = InputType.NUMBER)
	public Integer getFloorNumber() {
		return floorNumber;
	}

	public void setFloorNumber(Integer floorNumber) {
		this.floorNumber = floorNumber;
	}

	@FormProperties(captionKey = "ROOM_NUMBER", inputType = InputType.NUMBER)
	public Integer getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(Integer roomNumber) {
		this.roomNumber = roomNumber;
	}

	/**
	 * Same combo setup as the camera id, but the selected value is kept as a String instead of a
	 * Long.
	 */
	@FormProperties(captionKey = "USER_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@FormProperties(captionKey = "BELONG_GROUP")
	public String getBelongGroup() {
		return belongGroup;
	}

	public void setBelongGroup(String belongGroup) {
		this.belongGroup = belongGroup;
	}

	@FormProperties(captionKey = "DOOR_RIGHT")
	public String getDoorRight() {
		return doorRight;
	}

	public void setDoorRight(String doorRight) {
		this.doorRight = doorRight;
	}

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "EMPLOYEE_NO")
	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

}
