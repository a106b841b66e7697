/*
 * JPA entity for table DELAVCI. Each row holds planned and actual date ranges, hours, costs, a
 * sales price, plan and actual status codes with colour strings, approval flags with date and
 * user, periodic scheduling settings and several nullable reference ids. A new instance starts
 * with both status codes set to the OPEN code of WorkerTaskStatus.Status. Check box annotations
 * map the yes/no String fields to "Y" and "N". The nested enums carry string codes for timeline
 * type, source type, time unit and instruction tag. Their getAvailableTypes methods turn the
 * constants into NameValueData lists, the same type the hour and frequency combo boxes name as
 * their bean.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "DELAVCI")
public class Delavci implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDelavci;
	private String timeUnitCode;
	/**
	 * precision 19 and scale 6 leave 13 digits before the decimal point and 6 after. For example,
	 * 7.25 hours is held as 7.250000, and an integer part longer than 13 digits does not fit the
	 * column.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal hoursPlanned;
	@Column(precision = 19, scale = 6)
	private BigDecimal steviloUr;
	private Long nndelavcId;
	private LocalDate dateFromPlanned;
	private LocalDate dateToPlanned;
	private String statusPlanColor;
	private String statusPlanTextColor;
	private String nndelavcOpis;
	private String tipservisOpis;
	private LocalDate dateFromActual;
	private LocalDate dateToActual;
	private String statusActualColor;
	private String statusActualTextColor;
	private Long idDn;
	private Long maintenanceTaskId;
	private Long idStoritve;
	private String idTipservis;
	private String sifra;
	private LocalDate datum;
	/**
	 * The planned start hour is a String whose value comes from the String value property of a
	 * NameValueData combo entry, not a time type.
	 */
	private String hourFromPlanned;
	/**
	 * This is a primitive boolean, so it is false on new instances and can never be null, unlike
	 * the Boolean updatePeriodicWorkerTasks below.
	 */
	private boolean periodicMode;
	/**
	 * periodic is stored as "Y" or "N" through the check box mapping, separately from the boolean
	 * periodicMode.
	 */
	private String periodic;
	private Integer frequency;
	private LocalDate periodDateTo;
	/**
	 * The field starts as the OPEN code, so a new row is saved with that status unless a caller
	 * sets another. Passing null to the setter removes that default.
	 */
	private Long statusPlan = WorkerTaskStatus.Status.OPEN.getCode();
	/**
	 * internalTask is not stored in the table. A loaded entity always starts with it false until
	 * code sets it.
	 */
	@Transient
	private boolean internalTask;
	/**
	 * timeUnit is a persisted date-time, while the time-unit code lives separately in timeUnitCode
	 * as a String. TimeUnit.fromCode converts that code back to the enum.
	 */
	private LocalDateTime timeUnit;
	/**
	 * Like statusPlan, this starts as the OPEN code, so the plan and actual statuses begin equal.
	 */
	private Long statusActual = WorkerTaskStatus.Status.OPEN.getCode();
	private Boolean updatePeriodicWorkerTasks;
	private Long idMaintenanceTask;
	private String hourToActual;
	@Column(precision = 19, scale = 6)
	private BigDecimal workerCostPlanned;
	@Column(precision = 19, scale = 6)
	private BigDecimal workerCost;
	@Column(precision = 19, scale = 6)
	private BigDecimal workerSalesPrice;
	private String approvedPlan;
	private LocalDate dateApprovedPlan;
	private String userApprovedPlan;
	private String approvedActual;
	private LocalDate dateApprovedActual;
	private String userApprovedActual;
	private String komentar;
	private String sendNotification;
	private Long idWorkerTaskPeriod;

	public String getTimeUnitCode() {
		return timeUnitCode;
	}

	public void setTimeUnitCode(String timeUnitCode) {
		this.timeUnitCode = timeUnitCode;
	}

	@FormProperties(captionKey = "HOURS_PLANNED", inputType = InputType.NUMBER)
	public BigDecimal getHoursPlanned() {
		return hoursPlanned;
	}

	public void setHoursPlanned(BigDecimal hoursPlanned) {
		this.hoursPlanned = hoursPlanned;
	}

	@FormProperties(captionKey = "STEVILO_UR", inputType = InputType.NUMBER)
	public BigDecimal getSteviloUr() {
		return steviloUr;
	}

	public void setSteviloUr(BigDecimal steviloUr) {
		this.steviloUr = steviloUr;
	}

	public Long getIdDelavci() {
		return idDelavci;
	}

	public void setIdDelavci(Long idDelavci) {
		this.idDelavci = idDelavci;
	}

	public Long getNndelavcId() {
		return nndelavcId;
	}

	public void setNndelavcId(Long nndelavcId) {
		this.nndelavcId = nndelavcId;
	}

	public LocalDate getDateFromPlanned() {
		return dateFromPlanned;
	}

	public void setDateFromPlanned(LocalDate dateFromPlanned) {
		this.dateFromPlanned = dateFromPlanned;
	}

	public LocalDate getDateToPlanned() {
		return dateToPlanned;
	}

	public void setDateToPlanned(LocalDate dateToPlanned) {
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

	public String getNndelavcOpis() {
		return nndelavcOpis;
	}

	public void setNndelavcOpis(String nndelavcOpis) {
		this.nndelavcOpis = nndelavcOpis;
	}

	public String getTipservisOpis() {
		return tipservisOpis;
	}

	public void setTipservisOpis(String tipservisOpis) {
		this.tipservisOpis = tipservisOpis;
	}

	public LocalDate getDateFromActual() {
		return dateFromActual;
	}

	public void setDateFromActual(LocalDate dateFromActual) {
		this.dateFromActual = dateFromActual;
	}

	public LocalDate getDateToActual() {
		return dateToActual;
	}

	public void setDateToActual(LocalDate dateToActual) {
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

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Long getMaintenanceTaskId() {
		return maintenanceTaskId;
	}

	public void setMaintenanceTaskId(Long maintenanceTaskId) {
		this.maintenanceTaskId = maintenanceTaskId;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	@FormProperties(captionKey = "ID_TIPSERVIS", fieldType = FieldType.COMBO_BOX, beanClass = Tipservis.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIdTipservis() {
		return idTipservis;
	}

	public void setIdTipservis(String idTipservis) {
		this.idTipservis = idTipservis;
	}

	@FormProperties(captionKey = "SIFRA", fieldType = FieldType.COMBO_BOX, beanClass = Nndelavc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@FormProperties(captionKey = "DATUM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	@FormProperties(captionKey = "HOUR_FROM_PLANNED", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getHourFromPlanned() {
		return hourFromPlanned;
	}

	public void setHourFromPlanned(String hourFromPlanned) {
		this.hourFromPlanned = hourFromPlanned;
	}

	public boolean isPeriodicMode() {
		return periodicMode;
	}

	public void setPeriodicMode(boolean periodicMode) {
		this.periodicMode = periodicMode;
	}

	@FormProperties(captionKey = "PERIODIC", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getPeriodic() {
		return periodic;
	}

	public void setPeriodic(String periodic) {
		this.periodic = periodic;
	}

	/**
	 * frequency is an Integer combo value. Its annotation declares Integer as the bean id class,
	 * unlike the String-valued hour combo above.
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

	public Long getStatusPlan() {
		return statusPlan;
	}

	public void setStatusPlan(Long statusPlan) {
		this.statusPlan = statusPlan;
	}

	public boolean isInternalTask() {
		return internalTask;
	}

	public void setInternalTask(boolean internalTask) {
		this.internalTask = internalTask;
	}

	public LocalDateTime getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(LocalDateTime timeUnit) {
		this.timeUnit = timeUnit;
	}

	public Long getStatusActual() {
		return statusActual;
	}

	public void setStatusActual(Long statusActual) {
		this.statusActual = statusActual;
	}

	public Boolean getUpdatePeriodicWorkerTasks() {
		return updatePeriodicWorkerTasks;
	}

	public void setUpdatePeriodicWorkerTasks(Boolean updatePeriodicWorkerTasks) {
		this.updatePeriodicWorkerTasks = updatePeriodicWorkerTasks;
	}

	public Long getIdMaintenanceTask() {
		return idMaintenanceTask;
	}

	public void setIdMaintenanceTask(Long idMaintenanceTask) {
		this.idMaintenanceTask = idMaintenanceTask;
	}

	@FormProperties(captionKey = "HOUR_TO_ACTUAL")
	public String getHourToActual() {
		return hourToActual;
	}

	public void setHourToActual(String hourToActual) {
		this.hourToActual = hourToActual;
	}

	@FormProperties(captionKey = "WORKER_COST_PLANNED")
	public BigDecimal getWorkerCostPlanned() {
		return workerCostPlanned;
	}

	public void setWorkerCostPlanned(BigDecimal workerCostPlanned) {
		this.workerCostPlanned = workerCostPlanned;
	}

	@FormProperties(captionKey = "WORKER_COST")
	public BigDecimal getWorkerCost() {
		return workerCost;
	}

	public void setWorkerCost(BigDecimal workerCost) {
		this.workerCost = workerCost;
	}

	@FormProperties(captionKey = "WORKER_SALES_PRICE", inputType = InputType.NUMBER)
	public BigDecimal getWorkerSalesPrice() {
		return workerSalesPrice;
	}

	public void setWorkerSalesPrice(BigDecimal workerSalesPrice) {
		this.workerSalesPrice = workerSalesPrice;
	}

	/**
	 * The approval check box maps true to "Y" and false to "N". The approval date and user are
	 * separate fields that nothing in this class keeps in step with the flag.
	 */
	@FormProperties(captionKey = "APPROVED_PLAN", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getApprovedPlan() {
		return approvedPlan;
	}

	public void setApprovedPlan(String approvedPlan) {
		this.approvedPlan = approvedPlan;
	}

	@FormProperties(captionKey = "DATE_APPROVED_PLAN", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateApprovedPlan() {
		return dateApprovedPlan;
	}

	public void setDateApprovedPlan(LocalDate dateApprovedPlan) {
		this.dateApprovedPlan = dateApprovedPlan;
	}

	@FormProperties(captionKey = "USER_APPROVED_PLAN")
	public String getUserApprovedPlan() {
		return userApprovedPlan;
	}

	public void setUserApprovedPlan(String userApprovedPlan) {
		this.userApprovedPlan = userApprovedPlan;
	}

	@FormProperties(captionKey = "APPROVED_ACTUAL", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getApprovedActual() {
		return approvedActual;
	}

	public void setApprovedActual(String approvedActual) {
		this.approvedActual = approvedActual;
	}

	@FormProperties(captionKey = "DATE_APPROVED_ACTUAL", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateApprovedActual() {
		return dateApprovedActual;
	}

	public void setDateApprovedActual(LocalDate dateApprovedActual) {
		this.dateApprovedActual = dateApprovedActual;
	}

	@FormProperties(captionKey = "USER_APPROVED_ACTUAL")
	public String getUserApprovedActual() {
		return userApprovedActual;
	}

	public void setUserApprovedActual(String userApprovedActual) {
		this.userApprovedActual = userApprovedActual;
	}

	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@FormProperties(captionKey = "SEND_NOTIFICATION", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSendNotification() {
		return sendNotification;
	}

	public void setSendNotification(String sendNotification) {
		this.sendNotification = sendNotification;
	}

	/**
	 * The enum codes equal the constant names, so getCode and name() give the same text for each
	 * constant.
	 */
	public enum TimelineType {
		TIMESHEET("TIMESHEET"), WORKER("WORKER");

		private final String code;

		TimelineType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * The method walks the constants in declaration order and returns the first one whose code
		 * equals the argument. It returns null for an unknown code and also for null, because
		 * equals(null) is false.
		 */
		public static TimelineType fromCode(String code) {
			for (TimelineType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		public boolean isTimesheet() {
			return this == TIMESHEET;
		}

		public boolean isWorker() {
			return this == WORKER;
		}
	}

	/**
	 * Three source kinds. isInternal treats every kind except WORK_ORDER_BOATYARD as internal.
	 */
	public enum SourceType {
		MAINTENANCE_CHECKLIST("MAINTENANCE_CHECKLIST"), WORK_ORDER_ASSET("WORK_ORDER_ASSET"), WORK_ORDER_BOATYARD("WORK_ORDER_BOATYARD");

		private final String code;

		SourceType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * The method builds one NameValueData per constant in declaration order, pairing the
		 * constant name translated for the given locale with its code. The boolean argument does
		 * not change which entries are returned.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale, boolean assetsAndMaintenanceModule) {
			List<NameValueData> list = new ArrayList<>();
			for (SourceType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}

		public boolean isMaintenanceChecklist() {
			return this == MAINTENANCE_CHECKLIST;
		}

		public boolean isWorkOrderBoatyard() {
			return this == WORK_ORDER_BOATYARD;
		}

		/**
		 * This returns true for the two work order kinds and false only for MAINTENANCE_CHECKLIST.
		 */
		public boolean isWorkOrderBoatyardOrAsset() {
			return this == WORK_ORDER_BOATYARD || this == WORK_ORDER_ASSET;
		}

		/**
		 * MAINTENANCE_CHECKLIST and WORK_ORDER_ASSET count as internal. WORK_ORDER_BOATYARD is the
		 * only kind that does not.
		 */
		public boolean isInternal() {
			return this != WORK_ORDER_BOATYARD;
		}
	}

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
		 * The same lookup as TimelineType.fromCode: the first matching code wins, and unknown or
		 * null input returns null.
		 */
		public static TimeUnit fromCode(String code) {
			for (TimeUnit t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * The method builds a translated NameValueData list of all four units in declaration
		 * order. The list holds the codes, so they can be mapped back with fromCode.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TimeUnit t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}

		public boolean isDay() {
			return this == DAY;
		}

		/**
		 * Each unit maps to its length in minutes. QUARTER_HOUR gives 15, HALF_HOUR 30 and HOUR
		 * 60, and the final else branch gives 1440 for DAY. For example, 8 quarter-hour slots make
		 * 8 × 15 = 120 minutes.
		 */
		public int getMinutes() {
			return this == QUARTER_HOUR ? 15 : this == HALF_HOUR ? 30 : this == HOUR ? 60 : 1440;
		}

		/**
		 * This is the negation of isDay: true for the three sub-day units, whose minutes are at
		 * most 60.
		 */
		public boolean isLessThanDay() {
			return this != DAY;
		}
	}

	public enum WorkerTaskInstructionTag {
		DEFAULT("DEFAULT");

		private final String code;

		WorkerTaskInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Unlike the other getAvailableTypes methods, labels here are the raw constant names with
		 * no translation. With one constant, the list holds a single DEFAULT entry.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (WorkerTaskInstructionTag t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}

	public Long getIdWorkerTaskPeriod() {
		return idWorkerTaskPeriod;
	}

	public void setIdWorkerTaskPeriod(Long idWorkerTaskPeriod) {
		this.idWorkerTaskPeriod = idWorkerTaskPeriod;
	}
}
