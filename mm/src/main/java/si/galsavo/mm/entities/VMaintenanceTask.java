/*
 * JPA entity mapped to the V_MAINTENANCETASK table, with persisted columns next to @Transient
 * fields that JPA never reads or writes. Because @Id sits on a field, JPA uses field access, so
 * the annotated getters only carry caption and form metadata and do not shape the mapping. One
 * computed accessor turns the stored main type code into an enum value on every call. Callers fill
 * the transient fields themselves, and an instance loaded from the database holds null or false in
 * them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_MAINTENANCETASK")
public class VMaintenanceTask implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idMaintenanceTask;
	private String mainTypeCode;
	private Long nnlocationId;
	private Long idType;
	/**
	 * dateFromFilter and dateToFilter exist only in memory, and the form shows both with date and
	 * time, unlike the date-only timelineDateFilter.
	 */
	@Transient
	private LocalDateTime dateFromFilter;
	@Transient
	private LocalDateTime dateToFilter;
	/**
	 * Not persisted and null until set, so code reading it must handle a missing list as well as
	 * an empty one.
	 */
	@Transient
	private List<Long> idStatusExcludeList;
	private String workerCode;
	private Long idChecklist;
	/**
	 * Primitive flags, so unlike the boxed fields they cannot be null and are false on every new
	 * or loaded instance.
	 */
	@Transient
	private boolean assetLiftCodePresent;
	@Transient
	private boolean activeStatus;
	private String assetLiftDescription;
	private LocalDateTime dateFrom;
	private LocalDateTime dateTo;
	private String checklistName;
	/**
	 * timelineMode is not persisted yet has a table caption, so for loaded rows its value is null
	 * unless a caller sets it.
	 */
	@Transient
	private String timelineMode;
	@Transient
	private LocalDate timelineDateFilter;
	private String assetName;
	private BigDecimal workerHoursSum;
	private Long idAsset;
	private Long idDn;
	private String assetLiftCode;
	private Long idStatus;
	private Long manager;

	public Long getIdMaintenanceTask() {
		return idMaintenanceTask;
	}

	public void setIdMaintenanceTask(Long idMaintenanceTask) {
		this.idMaintenanceTask = idMaintenanceTask;
	}

	@TableProperties(captionKey = "MAIN_TYPE_CODE_NS")
	public String getMainTypeCode() {
		return mainTypeCode;
	}

	public void setMainTypeCode(String mainTypeCode) {
		this.mainTypeCode = mainTypeCode;
	}

	/**
	 * The combo box lists Nnlocation beans and stores their id property here, so this Long must
	 * match the id type that beanIdClass declares.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Same combo pattern, but the stored key is the idMaintenanceType property of MaintenanceType.
	 */
	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MaintenanceType.class, beanIdClass = Long.class, beanPropertyId = "idMaintenanceType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDateTime dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDateTime dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	public List<Long> getIdStatusExcludeList() {
		return idStatusExcludeList;
	}

	public void setIdStatusExcludeList(List<Long> idStatusExcludeList) {
		this.idStatusExcludeList = idStatusExcludeList;
	}

	/**
	 * Unlike the numeric keys, the worker combo stores the String sifra property of Nndelavc.
	 */
	@TableProperties(captionKey = "WORKER_CODE_NS")
	@FormProperties(captionKey = "WORKER_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndelavc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getWorkerCode() {
		return workerCode;
	}

	public void setWorkerCode(String workerCode) {
		this.workerCode = workerCode;
	}

	@TableProperties(captionKey = "ID_CHECKLIST_NS")
	public Long getIdChecklist() {
		return idChecklist;
	}

	public void setIdChecklist(Long idChecklist) {
		this.idChecklist = idChecklist;
	}

	public boolean isAssetLiftCodePresent() {
		return assetLiftCodePresent;
	}

	public void setAssetLiftCodePresent(boolean assetLiftCodePresent) {
		this.assetLiftCodePresent = assetLiftCodePresent;
	}

	public boolean isActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(boolean activeStatus) {
		this.activeStatus = activeStatus;
	}

	@TableProperties(captionKey = "ASSET_LIFT_DESCRIPTION_NS")
	public String getAssetLiftDescription() {
		return assetLiftDescription;
	}

	public void setAssetLiftDescription(String assetLiftDescription) {
		this.assetLiftDescription = assetLiftDescription;
	}

	@TableProperties(captionKey = "DATE_FROM")
	public LocalDateTime getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDateTime dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	public LocalDateTime getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDateTime dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "CHECKLIST_NAME")
	@FormProperties(captionKey = "CHECKLIST_NAME", fieldType = FieldType.TEXT_FIELD)
	public String getChecklistName() {
		return checklistName;
	}

	public void setChecklistName(String checklistName) {
		this.checklistName = checklistName;
	}

	@TableProperties(captionKey = "TIMELINE_MODE_NS")
	public String getTimelineMode() {
		return timelineMode;
	}

	public void setTimelineMode(String timelineMode) {
		this.timelineMode = timelineMode;
	}

	@FormProperties(captionKey = "TIMELINE_DATE_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTimelineDateFilter() {
		return timelineDateFilter;
	}

	public void setTimelineDateFilter(LocalDate timelineDateFilter) {
		this.timelineDateFilter = timelineDateFilter;
	}

	@TableProperties(captionKey = "ASSET_NAME")
	@FormProperties(captionKey = "ASSET_NAME", fieldType = FieldType.TEXT_FIELD)
	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	@TableProperties(captionKey = "WORKER_HOURS_SUM_NS")
	public BigDecimal getWorkerHoursSum() {
		return workerHoursSum;
	}

	public void setWorkerHoursSum(BigDecimal workerHoursSum) {
		this.workerHoursSum = workerHoursSum;
	}

	@TableProperties(captionKey = "ID_ASSET_NS")
	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
	}

	@TableProperties(captionKey = "ID_DN")
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	@TableProperties(captionKey = "ASSET_LIFT_CODE_NS")
	public String getAssetLiftCode() {
		return assetLiftCode;
	}

	public void setAssetLiftCode(String assetLiftCode) {
		this.assetLiftCode = assetLiftCode;
	}

	@TableProperties(captionKey = "ID_STATUS")
	@FormProperties(captionKey = "ID_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = MaintenanceStatus.class, beanIdClass = Long.class, beanPropertyId = "idMaintenanceStatus")
	public Long getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(Long idStatus) {
		this.idStatus = idStatus;
	}

	/**
	 * manager holds the Long id of a Nuser chosen in the combo, not the user object itself.
	 */
	@TableProperties(captionKey = "MANAGER")
	@FormProperties(captionKey = "MANAGER", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getManager() {
		return manager;
	}

	public void setManager(Long manager) {
		this.manager = manager;
	}

	/**
	 * Derived on each call from mainTypeCode, so setMainTypeCode also changes this result; there
	 * is no backing field or setter, and with field access JPA does not map it.
	 */
	public MaintenanceType.MainType getMainType() {
		return MaintenanceType.MainType.fromCode(mainTypeCode);
	}
}
