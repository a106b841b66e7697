/*
 * Maps rows of the NUSER table to a JPA entity describing an application user. It holds login
 * names, a stored password, contact data, workplace and device references, display formats,
 * planner and monitor settings, timesheet and notification flags, and login-token state. Three
 * transient password fields that only carry form input sit beside the persisted ones. Annotated
 * getters give form and table captions, positions and field types, many as combo boxes keyed by
 * another entity's property. Identity is the generated id, used by equals, hashCode and getValue.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NUSER")
public class Nuser implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves id null until the insert, which decides how equals and hashCode
	 * below behave for new users.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String nuser;
	/**
	 * The Java field user is stored in column X_USER rather than in a column named after the
	 * field.
	 */
	@Column(name = "X_USER")
	private String user;
	/**
	 * password is the persisted value; the plain-text password fields below are not.
	 */
	private String password;
	@Transient
	private String plainPassword;
	@Transient
	private String newPlainPassword;
	@Transient
	private String newRepeatedPlainPassword;
	/**
	 * akt is the active flag, stored as "Y" or "N", the values its check-box annotation maps to
	 * true and false.
	 */
	private String akt;
	private String email;
	private String gsm;
	private String davcnaSt;
	private String jobTitle;
	private String code;
	/**
	 * The reference fields hold keys of other entities, as named by the beanPropertyId of each
	 * getter's combo box. computerLocation, idWorkstation, idFbLocation, currentNnlocationId,
	 * dateFormat and timeFormat hold Long ids. currentWarehouseId, areaCode, cardReader and
	 * cranePlannerType hold string codes.
	 */
	private Long computerLocation;
	private String electronicDevice;
	private Long idWorkstation;
	private Long idFbLocation;
	private Long currentNnlocationId;
	private String currentWarehouseId;
	private String areaCode;
	private String cardReader;
	private Long dateFormat;
	private Long timeFormat;
	/**
	 * firstView, marinaStateMonitor and timesheetWorkSource are chosen from NameValueData combos
	 * and store the selected entry's value.
	 */
	private Long firstView;
	private String marinaStateMonitor;
	/**
	 * Both refresh intervals are kept in whole seconds; the InMillis getters multiply them by
	 * 1000.
	 */
	private Integer marinaStateRefreshInterval;
	private String cranePlannerType;
	private Integer cranePlannerRefreshInterval;
	private String timesheetWorkSource;
	private String timesheetPlannedHours;
	private String timesheetActualHours;
	private String notSentEmailsLog;
	private String showAlarm;
	private String allUsers;
	private Long idSignature;
	private Long idTemplateEmailSignature;
	/**
	 * passwordChangeDate, mustChangePassword and illegalPasswordCounter are plain persisted
	 * columns without annotations; this class applies no logic to them.
	 */
	private LocalDateTime passwordChangeDate;
	private String mustChangePassword;
	private Integer illegalPasswordCounter;
	/**
	 * loginToken and loginTokenValidTo are stored as a pair; nothing in this class compares the
	 * expiry with the current time.
	 */
	private String loginToken;
	private LocalDateTime loginTokenValidTo;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "USERNAME_NS", position = 2)
	@FormProperties(captionKey = "USERNAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNuser() {
		return nuser;
	}

	public void setNuser(String nuser) {
		this.nuser = nuser;
	}

	@TableProperties(captionKey = "USER_NS", position = 3)
	@FormProperties(captionKey = "USER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@FormProperties(captionKey = "PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD)
	public String getPlainPassword() {
		return plainPassword;
	}

	public void setPlainPassword(String plainPassword) {
		this.plainPassword = plainPassword;
	}

	@FormProperties(captionKey = "NEW_PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD)
	public String getNewPlainPassword() {
		return newPlainPassword;
	}

	public void setNewPlainPassword(String newPlainPassword) {
		this.newPlainPassword = newPlainPassword;
	}

	@FormProperties(captionKey = "REPEAT_NEW_PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD)
	public String getNewRepeatedPlainPassword() {
		return newRepeatedPlainPassword;
	}

	public void setNewRepeatedPlainPassword(String newRepeatedPlainPassword) {
		this.newRepeatedPlainPassword = newRepeatedPlainPassword;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 4)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "EMAIL_NS", position = 5)
	@FormProperties(captionKey = "EMAIL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@TableProperties(captionKey = "GSM_NS", position = 6)
	@FormProperties(captionKey = "GSM_NS", fieldType = FieldType.TEXT_FIELD)
	public String getGsm() {
		return gsm;
	}

	public void setGsm(String gsm) {
		this.gsm = gsm;
	}

	@TableProperties(captionKey = "TAX_NUMBER_NS", position = 7)
	@FormProperties(captionKey = "TAX_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDavcnaSt() {
		return davcnaSt;
	}

	public void setDavcnaSt(String davcnaSt) {
		this.davcnaSt = davcnaSt;
	}

	@TableProperties(captionKey = "JOB_TITLE_NS", position = 8)
	@FormProperties(captionKey = "JOB_TITLE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	@TableProperties(captionKey = "CODE_NS", position = 9)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@FormProperties(captionKey = "COMPUTER_LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlokaci.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getComputerLocation() {
		return computerLocation;
	}

	public void setComputerLocation(Long computerLocation) {
		this.computerLocation = computerLocation;
	}

	@FormProperties(captionKey = "ELECTRONIC_DEVICE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getElectronicDevice() {
		return electronicDevice;
	}

	public void setElectronicDevice(String electronicDevice) {
		this.electronicDevice = electronicDevice;
	}

	@FormProperties(captionKey = "WORKSTATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Workstation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdWorkstation() {
		return idWorkstation;
	}

	public void setIdWorkstation(Long idWorkstation) {
		this.idWorkstation = idWorkstation;
	}

	/**
	 * Unlike the other Long combos, this one keys FbLocation by its idFbLocation property rather
	 * than by id.
	 */
	@FormProperties(captionKey = "FB_LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	@FormProperties(captionKey = "CURRENT_LOCATION_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getCurrentNnlocationId() {
		return currentNnlocationId;
	}

	public void setCurrentNnlocationId(Long currentNnlocationId) {
		this.currentNnlocationId = currentNnlocationId;
	}

	@FormProperties(captionKey = "CURRENT_WAREHOUSE_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = String.class, beanPropertyId = "idLokacija")
	public String getCurrentWarehouseId() {
		return currentWarehouseId;
	}

	public void setCurrentWarehouseId(String currentWarehouseId) {
		this.currentWarehouseId = currentWarehouseId;
	}

	@FormProperties(captionKey = "AREA_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@FormProperties(captionKey = "CARD_READER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NcardReader.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getCardReader() {
		return cardReader;
	}

	public void setCardReader(String cardReader) {
		this.cardReader = cardReader;
	}

	/**
	 * The date and time formats both point at Nnpattern rows by id, so the same pattern table
	 * fills both combos.
	 */
	@FormProperties(captionKey = "DATE_FORMAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpattern.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(Long dateFormat) {
		this.dateFormat = dateFormat;
	}

	@FormProperties(captionKey = "TIME_FORMAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpattern.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(Long timeFormat) {
		this.timeFormat = timeFormat;
	}

	@FormProperties(captionKey = "FIRST_VIEW_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Long getFirstView() {
		return firstView;
	}

	public void setFirstView(Long firstView) {
		this.firstView = firstView;
	}

	@FormProperties(captionKey = "MARINA_STATE_MONITOR_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getMarinaStateMonitor() {
		return marinaStateMonitor;
	}

	public void setMarinaStateMonitor(String marinaStateMonitor) {
		this.marinaStateMonitor = marinaStateMonitor;
	}

	/**
	 * Entered through a numeric text field; null means no interval is set, and the InMillis getter
	 * then returns null too.
	 */
	@FormProperties(captionKey = "MARINA_STATE_REFRESH_INTERVAL_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getMarinaStateRefreshInterval() {
		return marinaStateRefreshInterval;
	}

	public void setMarinaStateRefreshInterval(Integer marinaStateRefreshInterval) {
		this.marinaStateRefreshInterval = marinaStateRefreshInterval;
	}

	@FormProperties(captionKey = "CRANE_PLANNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VrstaNajave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCranePlannerType() {
		return cranePlannerType;
	}

	public void setCranePlannerType(String cranePlannerType) {
		this.cranePlannerType = cranePlannerType;
	}

	@FormProperties(captionKey = "CRANE_PLANNER_REFRESH_INTERVAL_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getCranePlannerRefreshInterval() {
		return cranePlannerRefreshInterval;
	}

	public void setCranePlannerRefreshInterval(Integer cranePlannerRefreshInterval) {
		this.cranePlannerRefreshInterval = cranePlannerRefreshInterval;
	}

	@FormProperties(captionKey = "TIMESHEET_WORK_SOURCE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getTimesheetWorkSource() {
		return timesheetWorkSource;
	}

	public void setTimesheetWorkSource(String timesheetWorkSource) {
		this.timesheetWorkSource = timesheetWorkSource;
	}

	/**
	 * The timesheet, email-log, alarm and all-users flags are check boxes that store the strings
	 * "Y" or "N", not booleans.
	 */
	@FormProperties(captionKey = "TIMESHEET_PLANNED_HOURS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getTimesheetPlannedHours() {
		return timesheetPlannedHours;
	}

	public void setTimesheetPlannedHours(String timesheetPlannedHours) {
		this.timesheetPlannedHours = timesheetPlannedHours;
	}

	@FormProperties(captionKey = "TIMESHEET_ACTUAL_HOURS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getTimesheetActualHours() {
		return timesheetActualHours;
	}

	public void setTimesheetActualHours(String timesheetActualHours) {
		this.timesheetActualHours = timesheetActualHours;
	}

	@FormProperties(captionKey = "NOT_SENT_EMAILS_LOG_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getNotSentEmailsLog() {
		return notSentEmailsLog;
	}

	public void setNotSentEmailsLog(String notSentEmailsLog) {
		this.notSentEmailsLog = notSentEmailsLog;
	}

	@FormProperties(captionKey = "SHOW_ALARM_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getShowAlarm() {
		return showAlarm;
	}

	public void setShowAlarm(String showAlarm) {
		this.showAlarm = showAlarm;
	}

	@FormProperties(captionKey = "ALL_USERS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAllUsers() {
		return allUsers;
	}

	public void setAllUsers(String allUsers) {
		this.allUsers = allUsers;
	}

	public Long getIdSignature() {
		return idSignature;
	}

	public void setIdSignature(Long idSignature) {
		this.idSignature = idSignature;
	}

	public Long getIdTemplateEmailSignature() {
		return idTemplateEmailSignature;
	}

	public void setIdTemplateEmailSignature(Long idTemplateEmailSignature) {
		this.idTemplateEmailSignature = idTemplateEmailSignature;
	}

	public LocalDateTime getPasswordChangeDate() {
		return passwordChangeDate;
	}

	public void setPasswordChangeDate(LocalDateTime passwordChangeDate) {
		this.passwordChangeDate = passwordChangeDate;
	}

	public String getMustChangePassword() {
		return mustChangePassword;
	}

	public void setMustChangePassword(String mustChangePassword) {
		this.mustChangePassword = mustChangePassword;
	}

	public Integer getIllegalPasswordCounter() {
		return illegalPasswordCounter;
	}

	public void setIllegalPasswordCounter(Integer illegalPasswordCounter) {
		this.illegalPasswordCounter = illegalPasswordCounter;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public LocalDateTime getLoginTokenValidTo() {
		return loginTokenValidTo;
	}

	public void setLoginTokenValidTo(LocalDateTime loginTokenValidTo) {
		this.loginTokenValidTo = loginTokenValidTo;
	}

	/**
	 * Two instances are equal only when they are the same object, or share an exact class and a
	 * non-null id. An unsaved user with a null id equals nothing but itself, not even another
	 * unsaved user. An instance of a subclass never equals a plain Nuser, because getClass is
	 * compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass() || id == null) {
			return false;
		}
		return id.equals(((Nuser) obj).id);
	}

	/**
	 * Uses only id, matching equals; a null id hashes to 0, so every unsaved user has that hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	/**
	 * The displayed name is the user field (column X_USER), the value is the id and the internal
	 * description is the nuser field.
	 */
	public String getName() {
		return user;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return nuser;
	}

	/**
	 * nBlagajne sits below the methods but is persisted like the other fields, in column
	 * N_BLAGAJNE.
	 */
	@Column(name = "N_BLAGAJNE")
	private Integer nBlagajne;

	/**
	 * getnBlagajne carries the form binding, while getNBlagajne further down returns the same
	 * field without annotations.
	 */
	@FormProperties(captionKey = "REGISTER_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getnBlagajne() {
		return nBlagajne;
	}

	public void setnBlagajne(Integer nBlagajne) {
		this.nBlagajne = nBlagajne;
	}

	/**
	 * Converts seconds to milliseconds and keeps null as null: 30 becomes 30000. The product uses
	 * int arithmetic, so any value above 2147483 wraps around.
	 */
	public Integer getMarinaStateRefreshIntervalInMillis() {
		return marinaStateRefreshInterval == null ? null : marinaStateRefreshInterval * 1000;
	}

	/**
	 * Applies the same conversion to the crane planner interval: null stays null and 5 becomes
	 * 5000.
	 */
	public Integer getCranePlannerRefreshIntervalInMillis() {
		return cranePlannerRefreshInterval == null ? null : cranePlannerRefreshInterval * 1000;
	}

	/**
	 * Returns the same nBlagajne as getnBlagajne, under the other capitalisation of the property
	 * name.
	 */
	public Integer getNBlagajne() {
		return nBlagajne;
	}
}
