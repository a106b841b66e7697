/*
 * JPA entity for table MAINTENANCETASK describing one scheduled item: a time range, a status id,
 * links to asset, checklist and other records, completion data, recurrence fields and a comment.
 * Several @Transient booleans (the ...Known flags and newEntry) are in-memory markers that are
 * never stored and start false on every new or loaded object. The status and main type are stored
 * as a Long id and a String code and are converted to enums on read: getMaintenanceStatus goes
 * through MaintenanceStatus.Status.fromCode and getMainType through
 * MaintenanceType.MainType.fromCode. FormProperties on the getters drive the shared form builder,
 * including combo boxes bound to MaintenanceStatus, Nuser and NameValueData. The nested TimeUnit
 * enum supplies an untranslated option list.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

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

@Entity
@Table(name = "MAINTENANCETASK")
public class MaintenanceTask implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMaintenanceTask;
	private LocalDateTime dateFrom;
	private LocalDateTime dateTo;
	private Long idStatus;
	@Transient
	private boolean newEntry;
	private Long idType;
	private Long idAsset;
	private Long idChecklist;
	private Boolean periodic;
	/**
	 * These ...Known flags are plain setters and getters with no logic in this class; their values
	 * last only as long as the in-memory object.
	 */
	@Transient
	private boolean workOrderKnown;
	private String allDay;
	@Transient
	private boolean assetKnown;
	@Transient
	private boolean checklistKnown;
	private String userCompleted;
	private LocalDate dateCompleted;
	@Transient
	private boolean serviceKnown;
	private Long idDn;
	private Long idStoritve;
	private Long idQuestionAnswerChecklist;
	private Boolean updatePeriodicTasks;
	/**
	 * Stores the enum's code string. The String overload of setMainType writes it unchecked, and
	 * getMainType converts it back on every call.
	 */
	private String mainType;
	private String assetName;
	/**
	 * Precision 19 and scale 6 allow 13 integer and 6 fractional digits.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal workerHoursSum;
	private String checklistName;
	private Long nnlocationId;
	private Long manager;
	private Integer frequency;
	private LocalDate periodDateTo;
	/**
	 * Mapped to column X_COMMENT instead of a column named after the field; keep this explicit
	 * name when renaming.
	 */
	@Column(name = "X_COMMENT")
	private String comment;
	@Transient
	private boolean checklistQuestionnaireAnswersKnown;
	private Long idMaintenanceTaskPeriod;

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

	/**
	 * Combo box over MaintenanceStatus beans; the chosen bean's idMaintenanceStatus becomes this
	 * value, which getMaintenanceStatus then matches to the Status codes.
	 */
	@FormProperties(captionKey = "ID_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = MaintenanceStatus.class, beanIdClass = Long.class, beanPropertyId = "idMaintenanceStatus")
	public Long getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(Long idStatus) {
		this.idStatus = idStatus;
	}

	/**
	 * New when explicitly flagged or when the identity key has not been generated yet.
	 */
	public boolean isNewEntry() {
		return newEntry || idMaintenanceTask == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public Long getIdMaintenanceTask() {
		return idMaintenanceTask;
	}

	public void setIdMaintenanceTask(Long idMaintenanceTask) {
		this.idMaintenanceTask = idMaintenanceTask;
	}

	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
	}

	public Long getIdChecklist() {
		return idChecklist;
	}

	public void setIdChecklist(Long idChecklist) {
		this.idChecklist = idChecklist;
	}

	/**
	 * The check box maps directly to Boolean, so an untouched row may still hold null rather than
	 * false.
	 */
	@FormProperties(captionKey = "PERIODIC", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getPeriodic() {
		return periodic;
	}

	public void setPeriodic(Boolean periodic) {
		this.periodic = periodic;
	}

	public boolean isWorkOrderKnown() {
		return workOrderKnown;
	}

	public void setWorkOrderKnown(boolean workOrderKnown) {
		this.workOrderKnown = workOrderKnown;
	}

	@FormProperties(captionKey = "ALL_DAY")
	public String getAllDay() {
		return allDay;
	}

	public void setAllDay(String allDay) {
		this.allDay = allDay;
	}

	public boolean isAssetKnown() {
		return assetKnown;
	}

	public void setAssetKnown(boolean assetKnown) {
		this.assetKnown = assetKnown;
	}

	public boolean isChecklistKnown() {
		return checklistKnown;
	}

	public void setChecklistKnown(boolean checklistKnown) {
		this.checklistKnown = checklistKnown;
	}

	/**
	 * The check box stores "Y" or "N" as text rather than a Boolean.
	 */
	@FormProperties(captionKey = "USER_COMPLETED", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getUserCompleted() {
		return userCompleted;
	}

	public void setUserCompleted(String userCompleted) {
		this.userCompleted = userCompleted;
	}

	@FormProperties(captionKey = "DATE_COMPLETED", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateCompleted() {
		return dateCompleted;
	}

	public void setDateCompleted(LocalDate dateCompleted) {
		this.dateCompleted = dateCompleted;
	}

	public boolean isServiceKnown() {
		return serviceKnown;
	}

	public void setServiceKnown(boolean serviceKnown) {
		this.serviceKnown = serviceKnown;
	}

	/**
	 * Derived on each call from idStatus, for example 3 gives OPEN and 2 gives CANCELLED. A null
	 * or unknown id gives null, so callers must check before using the result.
	 */
	public MaintenanceStatus.Status getMaintenanceStatus() {
		return MaintenanceStatus.Status.fromCode(idStatus);
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	public Long getIdQuestionAnswerChecklist() {
		return idQuestionAnswerChecklist;
	}

	public void setIdQuestionAnswerChecklist(Long idQuestionAnswerChecklist) {
		this.idQuestionAnswerChecklist = idQuestionAnswerChecklist;
	}

	public Boolean getUpdatePeriodicTasks() {
		return updatePeriodicTasks;
	}

	public void setUpdatePeriodicTasks(Boolean updatePeriodicTasks) {
		this.updatePeriodicTasks = updatePeriodicTasks;
	}

	/**
	 * Converts the stored code on each call; the result depends on
	 * MaintenanceType.MainType.fromCode for unknown or null codes.
	 */
	public MaintenanceType.MainType getMainType() {
		return MaintenanceType.MainType.fromCode(mainType);
	}

	/**
	 * A null enum clears the stored code to null instead of throwing.
	 */
	public void setMainType(MaintenanceType.MainType mainType) {
		this.mainType = mainType == null ? null : mainType.getCode();
	}

	/**
	 * Takes the raw code as-is, with no check that it matches a MainType constant.
	 */
	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	@FormProperties(captionKey = "ASSET_NAME")
	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public BigDecimal getWorkerHoursSum() {
		return workerHoursSum;
	}

	public void setWorkerHoursSum(BigDecimal workerHoursSum) {
		this.workerHoursSum = workerHoursSum;
	}

	@FormProperties(captionKey = "CHECKLIST_NAME")
	public String getChecklistName() {
		return checklistName;
	}

	public void setChecklistName(String checklistName) {
		this.checklistName = checklistName;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "MANAGER", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getManager() {
		return manager;
	}

	public void setManager(Long manager) {
		this.manager = manager;
	}

	/**
	 * Combo box over NameValueData beans whose "value" property is read as an Integer.
	 */
	@FormProperties(captionKey = "FREQUENCY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	@FormProperties(captionKey = "PERIOD_DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getPeriodDateTo() {
		return periodDateTo;
	}

	public void setPeriodDateTo(LocalDate periodDateTo) {
		this.periodDateTo = periodDateTo;
	}

	public Long getIdMaintenanceTaskPeriod() {
		return idMaintenanceTaskPeriod;
	}

	public void setIdMaintenanceTaskPeriod(Long idMaintenanceTaskPeriod) {
		this.idMaintenanceTaskPeriod = idMaintenanceTaskPeriod;
	}

	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean isChecklistQuestionnaireAnswersKnown() {
		return checklistQuestionnaireAnswersKnown;
	}

	public void setChecklistQuestionnaireAnswersKnown(boolean checklistQuestionnaireAnswersKnown) {
		this.checklistQuestionnaireAnswersKnown = checklistQuestionnaireAnswersKnown;
	}

	/**
	 * Reads the same field as isChecklistQuestionnaireAnswersKnown, so the two getters always
	 * agree.
	 */
	public boolean areChecklistQuestionnaireAnswersKnown() {
		return checklistQuestionnaireAnswersKnown;
	}

	/**
	 * Each constant's code equals its name, for example QUARTER_HOUR maps to "QUARTER_HOUR".
	 */
	public enum TimeUnit {
		HOUR("HOUR"), QUARTER_HOUR("QUARTER_HOUR"), HALF_HOUR("HALF_HOUR"), DAY("DAY");

		private final String code;

		TimeUnit(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Unlike the other option builders in these entities, it takes no locale: each label is
		 * the raw constant name, not a translation, and entries follow declaration order HOUR,
		 * QUARTER_HOUR, HALF_HOUR, DAY.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TimeUnit t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}
}
