/*
 * Maps rows of V_DELAVCI to a serializable JPA entity keyed by idDelavci. It holds hours, worker
 * costs and sales price, planned and actual time ranges with colours and approval flags, and links
 * to a work order, a service and a maintenance task. Many transient fields hold filter and
 * timeline settings that stay in memory and are never loaded or saved. The copy constructor
 * duplicates every field. A few methods derive answers: a day count between the filter dates,
 * null-safe approval checks, null checks on linked ids, and a source type decoded from
 * sourceTypeCode.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_DELAVCI")
public class VDelavci implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idDelavci;
	/**
	 * A filter field that is never stored. When both dateFromFilter and dateToFilter are set, they
	 * replace the stored day count in getNumberOfDaysBetweenDateFilters.
	 */
	@Transient
	private LocalDate dateFromFilter;
	@Transient
	private Boolean filterTasksBySource;
	/**
	 * A primitive boolean, so it starts false. Being transient, it stays false on every loaded
	 * entity until a caller sets it.
	 */
	@Transient
	private boolean workerServiceAutoInsert;
	/**
	 * Each BigDecimal here is read from its own column. This class derives none of them from
	 * another, for example a cost from hours.
	 */
	private BigDecimal hoursPlanned;
	private BigDecimal steviloUr;
	private BigDecimal workerCostPlanned;
	private BigDecimal workerCost;
	private BigDecimal workerSalesPrice;
	/**
	 * An enum nested in Delavci. Being transient, it is null after a load.
	 */
	@Transient
	private Delavci.TimelineType timelineType;
	@Transient
	private String timeUnit;
	/**
	 * The getter returns this value only while one of the two filter dates is null; otherwise it
	 * computes the count and ignores this field.
	 */
	@Transient
	private Integer numberOfDaysBetweenDateFilters;
	/**
	 * hourFromFilter and hourToFilter are boxed and transient and have no form annotation, so they
	 * start as null and change only through their setters.
	 */
	@Transient
	private Integer hourFromFilter;
	@Transient
	private Integer hourToFilter;
	/**
	 * A transient date kept apart from dateFromFilter and dateToFilter; the day count does not use
	 * it.
	 */
	@Transient
	private LocalDate timelineDateFilter;
	@Transient
	private String timelineMode;
	private String sifra;
	private String nndelavcManager;
	private Long nndelavcType;
	private String idTipservis;
	/**
	 * Wrapper Booleans that start as null. Unboxing a null into a boolean throws
	 * NullPointerException, so readers must handle null.
	 */
	@Transient
	private Boolean showPlannedTasks;
	@Transient
	private Boolean showActualTasks;
	private Long nndelavcId;
	/**
	 * Planned and actual ranges are separate LocalDateTime pairs, and each pair has its own
	 * background colour, text colour and approval flag.
	 */
	private LocalDateTime dateFromPlanned;
	private LocalDateTime dateToPlanned;
	private String statusPlanColor;
	private String statusPlanTextColor;
	private String nndelavcOpis;
	private String tipservisOpis;
	private LocalDateTime dateFromActual;
	private LocalDateTime dateToActual;
	private String statusActualColor;
	private String statusActualTextColor;
	/**
	 * Holds the code that getSourceType matches against Delavci.SourceType; the enum constant
	 * itself is not stored.
	 */
	private String sourceTypeCode;
	private Long idDn;
	private Long idStoritve;
	/**
	 * isMaintenanceTaskKnown tests for a non-null maintenanceTaskId, and idDn plays the same role
	 * for isWorkOrderKnown.
	 */
	private Long maintenanceTaskId;
	@Transient
	private LocalDate dateToFilter;
	/**
	 * Primitive and transient, so it is false on every loaded entity until a caller sets it.
	 */
	@Transient
	private boolean workerLocationCanBeEmpty;
	private Long nndelavcNnlocationId;
	/**
	 * Wrapper Booleans read from columns may be null, and isApprovedActual and isApprovedPlan
	 * treat null as false.
	 */
	private Boolean approvedActual;
	private Boolean approvedPlan;
	/**
	 * datum is a LocalDate while the planned and actual ranges are LocalDateTime values, and this
	 * class does not tie datum to either range.
	 */
	private LocalDate datum;
	private String nndelavcNuser;
	private String maintenanceTaskName;
	/**
	 * Read as text from their columns and offered as text fields; this class does not count or
	 * parse them.
	 */
	private String unapprovedActualTasks;
	private String unapprovedPlannedTasks;
	private String workOrderNumber;

	/**
	 * Declared explicitly because the copy constructor removes the implicit default constructor
	 * that JPA needs to create entities when it reads rows.
	 */
	public VDelavci() {
	}

	/**
	 * Assigns each field the same reference, including the key idDelavci and the transient filter
	 * settings, so the copy carries the source's primary key. String, Long, Integer, Boolean,
	 * BigDecimal, the java.time types and the enum are immutable, so a later setter on either
	 * object replaces only its own reference. A field added to the class must also be added here,
	 * or copies keep that field at its default. A null argument throws NullPointerException at the
	 * first assignment.
	 */
	public VDelavci(VDelavci other) {
		this.idDelavci = other.idDelavci;
		this.dateFromFilter = other.dateFromFilter;
		this.filterTasksBySource = other.filterTasksBySource;
		this.workerServiceAutoInsert = other.workerServiceAutoInsert;
		this.hoursPlanned = other.hoursPlanned;
		this.steviloUr = other.steviloUr;
		this.workerCostPlanned = other.workerCostPlanned;
		this.workerCost = other.workerCost;
		this.workerSalesPrice = other.workerSalesPrice;
		this.timelineType = other.timelineType;
		this.timeUnit = other.timeUnit;
		this.numberOfDaysBetweenDateFilters = other.numberOfDaysBetweenDateFilters;
		this.hourFromFilter = other.hourFromFilter;
		this.hourToFilter = other.hourToFilter;
		this.timelineDateFilter = other.timelineDateFilter;
		this.timelineMode = other.timelineMode;
		this.sifra = other.sifra;
		this.nndelavcManager = other.nndelavcManager;
		this.nndelavcType = other.nndelavcType;
		this.idTipservis = other.idTipservis;
		this.showPlannedTasks = other.showPlannedTasks;
		this.showActualTasks = other.showActualTasks;
		this.nndelavcId = other.nndelavcId;
		this.dateFromPlanned = other.dateFromPlanned;
		this.dateToPlanned = other.dateToPlanned;
		this.statusPlanColor = other.statusPlanColor;
		this.statusPlanTextColor = other.statusPlanTextColor;
		this.nndelavcOpis = other.nndelavcOpis;
		this.tipservisOpis = other.tipservisOpis;
		this.dateFromActual = other.dateFromActual;
		this.dateToActual = other.dateToActual;
		this.statusActualColor = other.statusActualColor;
		this.statusActualTextColor = other.statusActualTextColor;
		this.sourceTypeCode = other.sourceTypeCode;
		this.idDn = other.idDn;
		this.idStoritve = other.idStoritve;
		this.maintenanceTaskId = other.maintenanceTaskId;
		this.dateToFilter = other.dateToFilter;
		this.workerLocationCanBeEmpty = other.workerLocationCanBeEmpty;
		this.nndelavcNnlocationId = other.nndelavcNnlocationId;
		this.approvedActual = other.approvedActual;
		this.approvedPlan = other.approvedPlan;
		this.datum = other.datum;
		this.nndelavcNuser = other.nndelavcNuser;
		this.maintenanceTaskName = other.maintenanceTaskName;
		this.unapprovedActualTasks = other.unapprovedActualTasks;
		this.unapprovedPlannedTasks = other.unapprovedPlannedTasks;
		this.workOrderNumber = other.workOrderNumber;
	}

	public Long getIdDelavci() {
		return idDelavci;
	}

	public void setIdDelavci(Long idDelavci) {
		this.idDelavci = idDelavci;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "FILTER_TASKS_BY_SOURCE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterTasksBySource() {
		return filterTasksBySource;
	}

	public void setFilterTasksBySource(Boolean filterTasksBySource) {
		this.filterTasksBySource = filterTasksBySource;
	}

	public boolean isWorkerServiceAutoInsert() {
		return workerServiceAutoInsert;
	}

	public void setWorkerServiceAutoInsert(boolean workerServiceAutoInsert) {
		this.workerServiceAutoInsert = workerServiceAutoInsert;
	}

	@TableProperties(captionKey = "HOURS_PLANNED")
	public BigDecimal getHoursPlanned() {
		return hoursPlanned;
	}

	public void setHoursPlanned(BigDecimal hoursPlanned) {
		this.hoursPlanned = hoursPlanned;
	}

	@TableProperties(captionKey = "STEVILO_UR")
	public BigDecimal getSteviloUr() {
		return steviloUr;
	}

	public void setSteviloUr(BigDecimal steviloUr) {
		this.steviloUr = steviloUr;
	}

	@TableProperties(captionKey = "WORKER_COST_PLANNED")
	public BigDecimal getWorkerCostPlanned() {
		return workerCostPlanned;
	}

	public void setWorkerCostPlanned(BigDecimal workerCostPlanned) {
		this.workerCostPlanned = workerCostPlanned;
	}

	@TableProperties(captionKey = "WORKER_COST")
	public BigDecimal getWorkerCost() {
		return workerCost;
	}

	public void setWorkerCost(BigDecimal workerCost) {
		this.workerCost = workerCost;
	}

	@TableProperties(captionKey = "WORKER_SALES_PRICE")
	public BigDecimal getWorkerSalesPrice() {
		return workerSalesPrice;
	}

	public void setWorkerSalesPrice(BigDecimal workerSalesPrice) {
		this.workerSalesPrice = workerSalesPrice;
	}

	public Delavci.TimelineType getTimelineType() {
		return timelineType;
	}

	public void setTimelineType(Delavci.TimelineType timelineType) {
		this.timelineType = timelineType;
	}

	/**
	 * The annotation asks for a combo box and names NameValueData with String values from its
	 * value property. Because the field is transient, each load starts it as null.
	 */
	@FormProperties(captionKey = "CRANE_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	// both filter days counted, as the calendar's day columns are
	public Integer getNumberOfDaysBetweenDateFilters() {
		// Example: a from date three days before the to date gives 3 + 1 = 4, and equal dates give
		// 1. A to date two days before the from date gives -2 + 1 = -1, because between returns a
		// negative count when the dates are reversed.
		if (dateFromFilter != null && dateToFilter != null) {
			// between returns a long, and the int cast wraps only for spans longer than
			// Integer.MAX_VALUE days, roughly 5.8 million years, which LocalDate can still
			// represent.
			return (int) ChronoUnit.DAYS.between(dateFromFilter, dateToFilter) + 1;
		}
		// If either filter date is missing, the method falls back to the value last passed to the
		// setter, which may be null.
		return numberOfDaysBetweenDateFilters;
	}

	public void setNumberOfDaysBetweenDateFilters(Integer numberOfDaysBetweenDateFilters) {
		this.numberOfDaysBetweenDateFilters = numberOfDaysBetweenDateFilters;
	}

	public Integer getHourFromFilter() {
		return hourFromFilter;
	}

	public void setHourFromFilter(Integer hourFromFilter) {
		this.hourFromFilter = hourFromFilter;
	}

	public Integer getHourToFilter() {
		return hourToFilter;
	}

	public void setHourToFilter(Integer hourToFilter) {
		this.hourToFilter = hourToFilter;
	}

	@FormProperties(captionKey = "TIMELINE_DATE_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTimelineDateFilter() {
		return timelineDateFilter;
	}

	public void setTimelineDateFilter(LocalDate timelineDateFilter) {
		this.timelineDateFilter = timelineDateFilter;
	}

	public String getTimelineMode() {
		return timelineMode;
	}

	public void setTimelineMode(String timelineMode) {
		this.timelineMode = timelineMode;
	}

	/**
	 * A stored column, unlike most of the fields edited through form annotations here. Its combo
	 * box annotation draws String values from the sifra property of Nndelavc.
	 */
	@TableProperties(captionKey = "SIFRA")
	@FormProperties(captionKey = "SIFRA", fieldType = FieldType.COMBO_BOX, beanClass = Nndelavc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@FormProperties(captionKey = "NNDELAVC_MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getNndelavcManager() {
		return nndelavcManager;
	}

	public void setNndelavcManager(String nndelavcManager) {
		this.nndelavcManager = nndelavcManager;
	}

	@FormProperties(captionKey = "NNDELAVC_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getNndelavcType() {
		return nndelavcType;
	}

	public void setNndelavcType(Long nndelavcType) {
		this.nndelavcType = nndelavcType;
	}

	@FormProperties(captionKey = "ID_TIPSERVIS", fieldType = FieldType.COMBO_BOX, beanClass = Tipservis.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIdTipservis() {
		return idTipservis;
	}

	public void setIdTipservis(String idTipservis) {
		this.idTipservis = idTipservis;
	}

	@FormProperties(captionKey = "SHOW_PLANNED_TASKS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowPlannedTasks() {
		return showPlannedTasks;
	}

	public void setShowPlannedTasks(Boolean showPlannedTasks) {
		this.showPlannedTasks = showPlannedTasks;
	}

	@FormProperties(captionKey = "SHOW_ACTUAL_TASKS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowActualTasks() {
		return showActualTasks;
	}

	public void setShowActualTasks(Boolean showActualTasks) {
		this.showActualTasks = showActualTasks;
	}

	public Long getNndelavcId() {
		return nndelavcId;
	}

	public void setNndelavcId(Long nndelavcId) {
		this.nndelavcId = nndelavcId;
	}

	public LocalDateTime getDateFromPlanned() {
		return dateFromPlanned;
	}

	public void setDateFromPlanned(LocalDateTime dateFromPlanned) {
		this.dateFromPlanned = dateFromPlanned;
	}

	public LocalDateTime getDateToPlanned() {
		return dateToPlanned;
	}

	public void setDateToPlanned(LocalDateTime dateToPlanned) {
		this.dateToPlanned = dateToPlanned;
	}

	public String getStatusPlanColor() {
		return statusPlanColor;
	}

	public void setStatusPlanColor(String statusPlanColor) {
		this.statusPlanColor = statusPlanColor;
	}

	public String getStatusPlanTextColor() {
		return statusPlanTextColor;
	}

	public void setStatusPlanTextColor(String statusPlanTextColor) {
		this.statusPlanTextColor = statusPlanTextColor;
	}

	@TableProperties(captionKey = "NNDELAVC_OPIS_NS")
	public String getNndelavcOpis() {
		return nndelavcOpis;
	}

	public void setNndelavcOpis(String nndelavcOpis) {
		this.nndelavcOpis = nndelavcOpis;
	}

	@TableProperties(captionKey = "TIPSERVIS_OPIS_NS")
	public String getTipservisOpis() {
		return tipservisOpis;
	}

	public void setTipservisOpis(String tipservisOpis) {
		this.tipservisOpis = tipservisOpis;
	}

	public LocalDateTime getDateFromActual() {
		return dateFromActual;
	}

	public void setDateFromActual(LocalDateTime dateFromActual) {
		this.dateFromActual = dateFromActual;
	}

	public LocalDateTime getDateToActual() {
		return dateToActual;
	}

	public void setDateToActual(LocalDateTime dateToActual) {
		this.dateToActual = dateToActual;
	}

	public String getStatusActualColor() {
		return statusActualColor;
	}

	public void setStatusActualColor(String statusActualColor) {
		this.statusActualColor = statusActualColor;
	}

	public String getStatusActualTextColor() {
		return statusActualTextColor;
	}

	public void setStatusActualTextColor(String statusActualTextColor) {
		this.statusActualTextColor = statusActualTextColor;
	}

	@TableProperties(captionKey = "SOURCE_TYPE_CODE_NS")
	@FormProperties(captionKey = "SOURCE_TYPE_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSourceTypeCode() {
		return sourceTypeCode;
	}

	public void setSourceTypeCode(String sourceTypeCode) {
		this.sourceTypeCode = sourceTypeCode;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	@FormProperties(captionKey = "ID_STORITVE", fieldType = FieldType.COMBO_BOX, beanClass = VStoritve.class, beanIdClass = Long.class, beanPropertyId = "idStoritve")
	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	public Long getMaintenanceTaskId() {
		return maintenanceTaskId;
	}

	public void setMaintenanceTaskId(Long maintenanceTaskId) {
		this.maintenanceTaskId = maintenanceTaskId;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDate dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	public boolean isWorkerLocationCanBeEmpty() {
		return workerLocationCanBeEmpty;
	}

	public void setWorkerLocationCanBeEmpty(boolean workerLocationCanBeEmpty) {
		this.workerLocationCanBeEmpty = workerLocationCanBeEmpty;
	}

	public Long getNndelavcNnlocationId() {
		return nndelavcNnlocationId;
	}

	public void setNndelavcNnlocationId(Long nndelavcNnlocationId) {
		this.nndelavcNnlocationId = nndelavcNnlocationId;
	}

	public Boolean getApprovedActual() {
		return approvedActual;
	}

	public void setApprovedActual(Boolean approvedActual) {
		this.approvedActual = approvedActual;
	}

	/**
	 * Boolean.TRUE.equals treats null and false alike, so a row with no approval value reads as
	 * unapproved and nothing is unboxed.
	 */
	public boolean isApprovedActual() {
		return Boolean.TRUE.equals(approvedActual);
	}

	public Boolean getApprovedPlan() {
		return approvedPlan;
	}

	public void setApprovedPlan(Boolean approvedPlan) {
		this.approvedPlan = approvedPlan;
	}

	/**
	 * Same null handling as isApprovedActual: only a stored TRUE returns true.
	 */
	public boolean isApprovedPlan() {
		return Boolean.TRUE.equals(approvedPlan);
	}

	@TableProperties(captionKey = "DATUM")
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	@TableProperties(captionKey = "NNDELAVC_NUSER_NS")
	public String getNndelavcNuser() {
		return nndelavcNuser;
	}

	public void setNndelavcNuser(String nndelavcNuser) {
		this.nndelavcNuser = nndelavcNuser;
	}

	@TableProperties(captionKey = "MAINTENANCE_TASK_NAME_NS")
	@FormProperties(captionKey = "MAINTENANCE_TASK_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getMaintenanceTaskName() {
		return maintenanceTaskName;
	}

	public void setMaintenanceTaskName(String maintenanceTaskName) {
		this.maintenanceTaskName = maintenanceTaskName;
	}

	@FormProperties(captionKey = "UNAPPROVED_ACTUAL_TASKS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUnapprovedActualTasks() {
		return unapprovedActualTasks;
	}

	public void setUnapprovedActualTasks(String unapprovedActualTasks) {
		this.unapprovedActualTasks = unapprovedActualTasks;
	}

	@FormProperties(captionKey = "UNAPPROVED_PLANNED_TASKS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUnapprovedPlannedTasks() {
		return unapprovedPlannedTasks;
	}

	public void setUnapprovedPlannedTasks(String unapprovedPlannedTasks) {
		this.unapprovedPlannedTasks = unapprovedPlannedTasks;
	}

	@TableProperties(captionKey = "WORK_ORDER_NUMBER_NS")
	@FormProperties(captionKey = "WORK_ORDER_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * Based on idDn alone; workOrderNumber is not consulted.
	 */
	public boolean isWorkOrderKnown() {
		return idDn != null;
	}

	/**
	 * Checks maintenanceTaskId only, not maintenanceTaskName.
	 */
	public boolean isMaintenanceTaskKnown() {
		return maintenanceTaskId != null;
	}

	/**
	 * Gives the same result as isWorkOrderKnown() || isMaintenanceTaskKnown(): true when either id
	 * is non-null, false only when both are null.
	 */
	public boolean isWorkOrderOrMaintenanceTaskKnown() {
		return idDn != null || maintenanceTaskId != null;
	}

	/**
	 * Scans the Delavci.SourceType constants in declaration order and returns the first whose code
	 * equals sourceTypeCode. equals is called on the constant's code, so a null sourceTypeCode
	 * does not throw and matches no constant.
	 */
	public Delavci.SourceType getSourceType() {
		for (Delavci.SourceType type : Delavci.SourceType.values()) {
			if (type.getCode().equals(sourceTypeCode)) {
				return type;
			}
		}
		// A null or unmatched code falls back to WORK_ORDER_BOATYARD, so the method never returns
		// null and an unknown code reads as that type.
		return Delavci.SourceType.WORK_ORDER_BOATYARD;
	}
}
