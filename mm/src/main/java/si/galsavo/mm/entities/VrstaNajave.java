/*
 * Persists a configuration row keyed by a String code, sifra. The row holds descriptions, several
 * service codes, a time unit and offset, operating and non-work time bounds as strings, a lift
 * code, an alarm offset, Y/N flags and an optional questionnaire id. Several @Transient fields sit
 * alongside and are never stored. Through ValueNameRetrievable it offers sifra as value, opis as
 * name and interniOpis as internal description. oppositePlannerType refers back to another row of
 * this same class by sifra. Table columns fall into property sets: "default" holds code,
 * description, internal description and active, and "tablePropertyQuickSelection" holds only the
 * description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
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
@Table(name = "VRSTANAJAVE")
public class VrstaNajave implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is not generated, so a new row needs its code set before persisting; the form offers
	 * it as a plain text field.
	 */
	@Id
	private String sifra;
	private String opis;
	private String interniOpis;
	private String liftService;
	private String launchService;
	private String defaultService;
	/**
	 * The combo box for timeUnit picks NameValueData values, and this class does not fix which
	 * values those are.
	 */
	private String timeUnit;
	/**
	 * An Integer, so it may be null; the form restricts input to numbers, but no range is enforced
	 * here.
	 */
	private Integer timeOffset;
	/**
	 * All four time bounds are free-text strings, so nothing here parses them or checks that a
	 * from value precedes its to value.
	 */
	private String operatingTimeFrom;
	private String operatingTimeTo;
	private String nonWorkTimeFrom;
	private String nonWorkTimeTo;
	/**
	 * Holds the sifra of an Nndvigal row chosen in the combo box.
	 */
	private String liftCode;
	/**
	 * Nullable like timeOffset; the form accepts only numbers, and no range check is made here.
	 */
	private Integer alarmCheckOffset;
	/**
	 * This flag and the others below are Strings, not booleans. The check box mapping pairs true
	 * with "Y" and false with "N", and unlike VoucherType this class has no helper that reads any
	 * flag.
	 */
	private String createOppositePlan;
	/**
	 * Holds the sifra of another VrstaNajave, since its combo box lists this same class; nothing
	 * here stops it from naming its own row.
	 */
	private String oppositePlannerType;
	private String createServices;
	private String sendEmailOnComplete;
	private String sendSmsOnComplete;
	private String completeQuestionnaireInsert;
	private String mandatoryDateTime;
	/**
	 * An optional Questionnaire id as a Long, chosen by the Questionnaire id property.
	 */
	private Long idQuestionnaire;
	private String active;
	@Transient
	private String serviceCode;
	/**
	 * A list held only in memory; it starts null, and the getter returns the same list object that
	 * was set.
	 */
	@Transient
	private List<MNnstomar> serviceCodes;
	@Transient
	private String tablePropertySetId;
	/**
	 * Defaults to true, unlike the other boolean transients, which start false. A freshly loaded
	 * entity also gets true, because JPA builds it through the no-argument constructor, which runs
	 * this initializer.
	 */
	@Transient
	private boolean showSearchFilters = true;
	@Transient
	private Long liftNnlocationId;
	@Transient
	private boolean liftLocationCanBeEmpty;
	@Transient
	private boolean liftOnlineBooking;

	/**
	 * This column belongs to the "default" set only; positions run from 1 to 4 across that set,
	 * with active last.
	 */
	@TableProperties(propertySetIds = { "default" }, captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	/**
	 * The description is the only column listed in both sets, so "tablePropertyQuickSelection"
	 * contains this column alone.
	 */
	@TableProperties(propertySetIds = { "default", "tablePropertyQuickSelection" }, captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "INTERNAL_DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Lift, launch and default services each hold an MNnstomar sifra, from the same codes as
	 * serviceCode below.
	 */
	@FormProperties(captionKey = "CRANE_LIFT_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLiftService() {
		return liftService;
	}

	public void setLiftService(String liftService) {
		this.liftService = liftService;
	}

	@FormProperties(captionKey = "CRANE_LAUNCH_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLaunchService() {
		return launchService;
	}

	public void setLaunchService(String launchService) {
		this.launchService = launchService;
	}

	@FormProperties(captionKey = "DEFAULT_SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultService() {
		return defaultService;
	}

	public void setDefaultService(String defaultService) {
		this.defaultService = defaultService;
	}

	@FormProperties(captionKey = "CRANE_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	@FormProperties(captionKey = "CRANE_TIME_OFFSET_FOR_TODAY_ORDERS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getTimeOffset() {
		return timeOffset;
	}

	public void setTimeOffset(Integer timeOffset) {
		this.timeOffset = timeOffset;
	}

	@FormProperties(captionKey = "CRANE_OPERATING_TIME_FROM", fieldType = FieldType.TEXT_FIELD)
	public String getOperatingTimeFrom() {
		return operatingTimeFrom;
	}

	public void setOperatingTimeFrom(String operatingTimeFrom) {
		this.operatingTimeFrom = operatingTimeFrom;
	}

	@FormProperties(captionKey = "CRANE_OPERATING_TIME_TO", fieldType = FieldType.TEXT_FIELD)
	public String getOperatingTimeTo() {
		return operatingTimeTo;
	}

	public void setOperatingTimeTo(String operatingTimeTo) {
		this.operatingTimeTo = operatingTimeTo;
	}

	@FormProperties(captionKey = "CRANE_NON_WORK_TIME_FROM", fieldType = FieldType.TEXT_FIELD)
	public String getNonWorkTimeFrom() {
		return nonWorkTimeFrom;
	}

	public void setNonWorkTimeFrom(String nonWorkTimeFrom) {
		this.nonWorkTimeFrom = nonWorkTimeFrom;
	}

	@FormProperties(captionKey = "CRANE_NON_WORK_TIME_TO", fieldType = FieldType.TEXT_FIELD)
	public String getNonWorkTimeTo() {
		return nonWorkTimeTo;
	}

	public void setNonWorkTimeTo(String nonWorkTimeTo) {
		this.nonWorkTimeTo = nonWorkTimeTo;
	}

	@FormProperties(captionKey = "LIFT_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Nndvigal.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLiftCode() {
		return liftCode;
	}

	public void setLiftCode(String liftCode) {
		this.liftCode = liftCode;
	}

	@FormProperties(captionKey = "ALARM_CHECK_OFFSET_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getAlarmCheckOffset() {
		return alarmCheckOffset;
	}

	public void setAlarmCheckOffset(Integer alarmCheckOffset) {
		this.alarmCheckOffset = alarmCheckOffset;
	}

	@FormProperties(captionKey = "CREATE_OPPOSITE_PLAN_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCreateOppositePlan() {
		return createOppositePlan;
	}

	public void setCreateOppositePlan(String createOppositePlan) {
		this.createOppositePlan = createOppositePlan;
	}

	@FormProperties(captionKey = "OPPOSITE_PLANNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VrstaNajave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOppositePlannerType() {
		return oppositePlannerType;
	}

	public void setOppositePlannerType(String oppositePlannerType) {
		this.oppositePlannerType = oppositePlannerType;
	}

	@FormProperties(captionKey = "CREATE_SERVICES", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCreateServices() {
		return createServices;
	}

	public void setCreateServices(String createServices) {
		this.createServices = createServices;
	}

	@FormProperties(captionKey = "SEND_EMAIL_ON_COMPLETE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSendEmailOnComplete() {
		return sendEmailOnComplete;
	}

	public void setSendEmailOnComplete(String sendEmailOnComplete) {
		this.sendEmailOnComplete = sendEmailOnComplete;
	}

	@FormProperties(captionKey = "SEND_SMS_ON_COMPLETE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSendSmsOnComplete() {
		return sendSmsOnComplete;
	}

	public void setSendSmsOnComplete(String sendSmsOnComplete) {
		this.sendSmsOnComplete = sendSmsOnComplete;
	}

	@FormProperties(captionKey = "COMPLETE_QUESTIONNAIRE_INSERT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCompleteQuestionnaireInsert() {
		return completeQuestionnaireInsert;
	}

	public void setCompleteQuestionnaireInsert(String completeQuestionnaireInsert) {
		this.completeQuestionnaireInsert = completeQuestionnaireInsert;
	}

	@FormProperties(captionKey = "MANDATORY_DATE_TIME_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getMandatoryDateTime() {
		return mandatoryDateTime;
	}

	public void setMandatoryDateTime(String mandatoryDateTime) {
		this.mandatoryDateTime = mandatoryDateTime;
	}

	@FormProperties(captionKey = "QUESTIONNAIRE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Questionnaire.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdQuestionnaire() {
		return idQuestionnaire;
	}

	public void setIdQuestionnaire(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "ACTIVE_NS", position = 4)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * serviceCode carries form metadata although it is transient, so a value entered through it is
	 * not persisted with this row.
	 */
	@FormProperties(captionKey = "SERVICE_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	/**
	 * serviceCodes has no form annotation and is not stored, so it exists only while the instance
	 * lives.
	 */
	public List<MNnstomar> getServiceCodes() {
		return serviceCodes;
	}

	public void setServiceCodes(List<MNnstomar> serviceCodes) {
		this.serviceCodes = serviceCodes;
	}

	/**
	 * Not stored; nothing in this class links its value to the property set names used in the
	 * annotations above.
	 */
	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public boolean isShowSearchFilters() {
		return showSearchFilters;
	}

	public void setShowSearchFilters(boolean showSearchFilters) {
		this.showSearchFilters = showSearchFilters;
	}

	/**
	 * The lift location id and its two flags exist only in memory; liftLocationCanBeEmpty and
	 * liftOnlineBooking start false after every load.
	 */
	public Long getLiftNnlocationId() {
		return liftNnlocationId;
	}

	public void setLiftNnlocationId(Long liftNnlocationId) {
		this.liftNnlocationId = liftNnlocationId;
	}

	public boolean isLiftLocationCanBeEmpty() {
		return liftLocationCanBeEmpty;
	}

	public void setLiftLocationCanBeEmpty(boolean liftLocationCanBeEmpty) {
		this.liftLocationCanBeEmpty = liftLocationCanBeEmpty;
	}

	public boolean isLiftOnlineBooking() {
		return liftOnlineBooking;
	}

	public void setLiftOnlineBooking(boolean liftOnlineBooking) {
		this.liftOnlineBooking = liftOnlineBooking;
	}

	/**
	 * getName returns opis and getValue returns sifra, so a row with code A and description B
	 * gives name B and value A.
	 */
	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	/**
	 * Unlike VoucherType, the internal description comes from its own column, interniOpis, so it
	 * may differ from opis or be null while opis is set.
	 */
	public String getInternalDesc() {
		return interniOpis;
	}
}
