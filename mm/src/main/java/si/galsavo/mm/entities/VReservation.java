/*
 * JPA entity for table V_RESERVATION, one row per rezervacDetailId, holding ids, dates, status
 * strings, text columns and flags of a reservation detail. Fields marked @Transient (area codes,
 * owner-balance switch, location filter, day count, categories) are never read from or written to
 * the table and exist only while the object is in memory. The sectionType and category strings are
 * turned into enum values by two derived getters. Getter annotations supply caption keys and field
 * types for the common table and form layer, while persistence uses field access because @Id sits
 * on a field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.enums.ReservationsManagementSectionType;

@Entity
@Table(name = "V_RESERVATION")
public class VReservation implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; its placement on a field makes JPA use field access, so neither the getter
	 * annotations nor the computed getters below change which columns are read or written.
	 */
	@Id
	private Long rezervacDetailId;
	/**
	 * Two stored location ids are mapped here, and both getters use the same LOCATION_NS caption;
	 * the transient locationFilter further down is separate and is never stored.
	 */
	private Long rezervacDetailNnlocationId;
	private Long nnlocationId;
	/**
	 * Not persisted: the list is null on every loaded row until a caller sets it.
	 */
	@Transient
	private List<String> reservationAreaCodes;
	private LocalDateTime dateFrom;
	private LocalDateTime dateTo;
	private String vrsta;
	private Long idPlovila;
	private Long idRezervac;
	/**
	 * Not persisted; as a primitive it starts false rather than null on every loaded row.
	 */
	@Transient
	private boolean calculateOwnerBalance;
	private String hourly;
	/**
	 * The three alarm flags and planArrival are wrapper Booleans, so a null column value survives
	 * loading; the matching isX accessors give a plain true/false.
	 */
	private Boolean alarmArrival;
	private Boolean alarmDeparture;
	private Boolean alarmExit;
	private Boolean planArrival;
	private BigDecimal saldakontiSit;
	private Boolean fullyCharged;
	private String rezervacDetailStatus;
	private String checkinStatus;
	private LocalDateTime datumRezervacije;
	private LocalDateTime datumDo;
	/**
	 * sectionType and category stay raw strings; getReservationSectionType and
	 * getReservationCategoryType convert them on each call, so no enum is cached and a changed
	 * string changes the result at once.
	 */
	private String sectionType;
	private String category;
	private String categoryAlarm;
	private String categoryPlan;
	private String categoryCurrent;
	private String categoryArrivalsDepartures;
	@Transient
	private Long locationFilter;
	private String rezervacPrivezObjekt;
	/**
	 * Not persisted; the form binds it as a text field, but loaded rows always start with null.
	 */
	@Transient
	private Integer numberOfDays;
	private Long idLastnika;
	private Long statusRezervac;
	@Transient
	private List<String> categories;
	private String owner;
	private String plovilo;
	private String privez;
	private String rezervacPrivezKategorija;
	private String tipRezervac;
	private String rezervacDetailTimeFrom;
	private String rezervacDetailTimeTo;
	private LocalDateTime checkinTime;
	private LocalDateTime checkoutTime;
	private Boolean receivedBool;
	private Boolean departedBool;

	public Long getRezervacDetailId() {
		return rezervacDetailId;
	}

	public void setRezervacDetailId(Long rezervacDetailId) {
		this.rezervacDetailId = rezervacDetailId;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public Long getRezervacDetailNnlocationId() {
		return rezervacDetailNnlocationId;
	}

	public void setRezervacDetailNnlocationId(Long rezervacDetailNnlocationId) {
		this.rezervacDetailNnlocationId = rezervacDetailNnlocationId;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public List<String> getReservationAreaCodes() {
		return reservationAreaCodes;
	}

	public void setReservationAreaCodes(List<String> reservationAreaCodes) {
		this.reservationAreaCodes = reservationAreaCodes;
	}

	/**
	 * Both dateFrom and dateTo ask the form for DATE_AND_TIME display, so the time part is edited
	 * along with the day.
	 */
	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDateTime dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDateTime dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "TYPE_NS")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_REZERVAC_NS")
	@FormProperties(captionKey = "ID_REZERVAC_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	public boolean isCalculateOwnerBalance() {
		return calculateOwnerBalance;
	}

	public void setCalculateOwnerBalance(boolean calculateOwnerBalance) {
		this.calculateOwnerBalance = calculateOwnerBalance;
	}

	/**
	 * The check box maps "Y" to checked and "N" to unchecked with String as the mapped class, so
	 * hourly stays a String rather than a Boolean.
	 */
	@TableProperties(captionKey = "HOURLY_NS")
	@FormProperties(captionKey = "HOURLY_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getHourly() {
		return hourly;
	}

	public void setHourly(String hourly) {
		this.hourly = hourly;
	}

	public Boolean getAlarmArrival() {
		return alarmArrival;
	}

	public void setAlarmArrival(Boolean alarmArrival) {
		this.alarmArrival = alarmArrival;
	}

	/**
	 * Boolean.TRUE.equals is true only for TRUE, so both null and FALSE give false; e.g. an unset
	 * column reads false here while getAlarmArrival returns null.
	 */
	public boolean isAlarmArrival() {
		return Boolean.TRUE.equals(alarmArrival);
	}

	public Boolean getAlarmDeparture() {
		return alarmDeparture;
	}

	public void setAlarmDeparture(Boolean alarmDeparture) {
		this.alarmDeparture = alarmDeparture;
	}

	/**
	 * Same TRUE-only test, here for alarmDeparture; isAlarmExit and isPlanArrival apply the same
	 * rule, so null always reads as false.
	 */
	public boolean isAlarmDeparture() {
		return Boolean.TRUE.equals(alarmDeparture);
	}

	public Boolean getAlarmExit() {
		return alarmExit;
	}

	public void setAlarmExit(Boolean alarmExit) {
		this.alarmExit = alarmExit;
	}

	public boolean isAlarmExit() {
		return Boolean.TRUE.equals(alarmExit);
	}

	public Boolean getPlanArrival() {
		return planArrival;
	}

	public void setPlanArrival(Boolean planArrival) {
		this.planArrival = planArrival;
	}

	public boolean isPlanArrival() {
		return Boolean.TRUE.equals(planArrival);
	}

	@TableProperties(captionKey = "SALDAKONTI_SIT_NS")
	public BigDecimal getSaldakontiSit() {
		return saldakontiSit;
	}

	public void setSaldakontiSit(BigDecimal saldakontiSit) {
		this.saldakontiSit = saldakontiSit;
	}

	/**
	 * Returns the raw wrapper, so callers must handle null; unlike the alarm flags, fullyCharged
	 * has no null-safe is-accessor, and neither do receivedBool and departedBool.
	 */
	@TableProperties(captionKey = "FULLY_CHARGED_NS")
	public Boolean getFullyCharged() {
		return fullyCharged;
	}

	public void setFullyCharged(Boolean fullyCharged) {
		this.fullyCharged = fullyCharged;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getRezervacDetailStatus() {
		return rezervacDetailStatus;
	}

	public void setRezervacDetailStatus(String rezervacDetailStatus) {
		this.rezervacDetailStatus = rezervacDetailStatus;
	}

	@TableProperties(captionKey = "CHECKIN_STATUS_NS")
	public String getCheckinStatus() {
		return checkinStatus;
	}

	public void setCheckinStatus(String checkinStatus) {
		this.checkinStatus = checkinStatus;
	}

	@TableProperties(captionKey = "DATE_CHARTER_RESERVATION_NS")
	public LocalDateTime getDatumRezervacije() {
		return datumRezervacije;
	}

	public void setDatumRezervacije(LocalDateTime datumRezervacije) {
		this.datumRezervacije = datumRezervacije;
	}

	@TableProperties(captionKey = "DATUM_DO")
	public LocalDateTime getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDateTime datumDo) {
		this.datumDo = datumDo;
	}

	/**
	 * Bound to a combo box of NameValueData items through their value property with String ids; no
	 * table caption is attached, so this field only has form metadata.
	 */
	@FormProperties(captionKey = "SECTION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSectionType() {
		return sectionType;
	}

	public void setSectionType(String sectionType) {
		this.sectionType = sectionType;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Converts category through ReservationsManagementCategoryType.fromString on every call; what
	 * a null or unknown string yields is decided by that method.
	 */
	public ReservationsManagementCategoryType getReservationCategoryType() {
		return ReservationsManagementCategoryType.fromString(category);
	}

	/**
	 * categoryAlarm, categoryPlan, categoryCurrent and categoryArrivalsDepartures each hold one
	 * NameValueData value string from their own combo box; none of them has an enum conversion in
	 * this class.
	 */
	@FormProperties(captionKey = "CATEGORY_ALARM_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCategoryAlarm() {
		return categoryAlarm;
	}

	public void setCategoryAlarm(String categoryAlarm) {
		this.categoryAlarm = categoryAlarm;
	}

	@FormProperties(captionKey = "CATEGORY_PLAN_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCategoryPlan() {
		return categoryPlan;
	}

	public void setCategoryPlan(String categoryPlan) {
		this.categoryPlan = categoryPlan;
	}

	@FormProperties(captionKey = "CATEGORY_CURRENT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCategoryCurrent() {
		return categoryCurrent;
	}

	public void setCategoryCurrent(String categoryCurrent) {
		this.categoryCurrent = categoryCurrent;
	}

	@FormProperties(captionKey = "CATEGORY_ARRIVALS_DEPARTURES_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCategoryArrivalsDepartures() {
		return categoryArrivalsDepartures;
	}

	public void setCategoryArrivalsDepartures(String categoryArrivalsDepartures) {
		this.categoryArrivalsDepartures = categoryArrivalsDepartures;
	}

	/**
	 * Combo box over Nnlocation beans by their Long id; because the field is transient, a chosen
	 * location is never written to V_RESERVATION.
	 */
	@FormProperties(captionKey = "LOCATION_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getLocationFilter() {
		return locationFilter;
	}

	public void setLocationFilter(Long locationFilter) {
		this.locationFilter = locationFilter;
	}

	/**
	 * Has both a table caption and a combo box over Nnobjekt beans keyed by their String property
	 * sifra.
	 */
	@TableProperties(captionKey = "REZERVAC_PRIVEZ_OBJEKT_NS")
	@FormProperties(captionKey = "REZERVAC_PRIVEZ_OBJEKT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getRezervacPrivezObjekt() {
		return rezervacPrivezObjekt;
	}

	public void setRezervacPrivezObjekt(String rezervacPrivezObjekt) {
		this.rezervacPrivezObjekt = rezervacPrivezObjekt;
	}

	@FormProperties(captionKey = "NUMBER_OF_DAYS_NS", fieldType = FieldType.TEXT_FIELD)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * Combo box over NameValueData items with Long ids on the value property, matching the Long
	 * type of this column.
	 */
	@TableProperties(captionKey = "STATUS_RESERVATION_NS")
	@FormProperties(captionKey = "STATUS_RESERVATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getStatusRezervac() {
		return statusRezervac;
	}

	public void setStatusRezervac(Long statusRezervac) {
		this.statusRezervac = statusRezervac;
	}

	/**
	 * Transient list, null unless set in memory, and independent of the stored category string.
	 */
	public List<String> getCategories() {
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	@TableProperties(captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "VESSEL_NS")
	@FormProperties(captionKey = "VESSEL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilo() {
		return plovilo;
	}

	public void setPlovilo(String plovilo) {
		this.plovilo = plovilo;
	}

	@TableProperties(captionKey = "BERTH_NS")
	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPrivez() {
		return privez;
	}

	public void setPrivez(String privez) {
		this.privez = privez;
	}

	/**
	 * Combo box over Nnpomol beans keyed by their String property sifra.
	 */
	@TableProperties(captionKey = "REZERVAC_PRIVEZ_KATEGORIJA_NS")
	@FormProperties(captionKey = "REZERVAC_PRIVEZ_KATEGORIJA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getRezervacPrivezKategorija() {
		return rezervacPrivezKategorija;
	}

	public void setRezervacPrivezKategorija(String rezervacPrivezKategorija) {
		this.rezervacPrivezKategorija = rezervacPrivezKategorija;
	}

	/**
	 * Combo box over NtipRezervac beans keyed by their String property sifra.
	 */
	@TableProperties(captionKey = "TYPE_RESERVATION_NS")
	@FormProperties(captionKey = "TYPE_RESERVATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = NtipRezervac.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTipRezervac() {
		return tipRezervac;
	}

	public void setTipRezervac(String tipRezervac) {
		this.tipRezervac = tipRezervac;
	}

	/**
	 * The time-from and time-to values are plain strings, separate from the LocalDateTime dateFrom
	 * and dateTo; this class neither converts between them nor checks that they agree.
	 */
	@TableProperties(captionKey = "TIME_FROM_NS")
	public String getRezervacDetailTimeFrom() {
		return rezervacDetailTimeFrom;
	}

	public void setRezervacDetailTimeFrom(String rezervacDetailTimeFrom) {
		this.rezervacDetailTimeFrom = rezervacDetailTimeFrom;
	}

	@TableProperties(captionKey = "TIME_TO_NS")
	public String getRezervacDetailTimeTo() {
		return rezervacDetailTimeTo;
	}

	public void setRezervacDetailTimeTo(String rezervacDetailTimeTo) {
		this.rezervacDetailTimeTo = rezervacDetailTimeTo;
	}

	@TableProperties(captionKey = "CHECKIN_TIME_NS")
	public LocalDateTime getCheckinTime() {
		return checkinTime;
	}

	public void setCheckinTime(LocalDateTime checkinTime) {
		this.checkinTime = checkinTime;
	}

	@TableProperties(captionKey = "CHECKOUT_TIME_NS")
	public LocalDateTime getCheckoutTime() {
		return checkoutTime;
	}

	public void setCheckoutTime(LocalDateTime checkoutTime) {
		this.checkoutTime = checkoutTime;
	}

	@TableProperties(captionKey = "RECEIVED_BOOL_NS")
	public Boolean getReceivedBool() {
		return receivedBool;
	}

	public void setReceivedBool(Boolean receivedBool) {
		this.receivedBool = receivedBool;
	}

	@TableProperties(captionKey = "DEPARTED_BOOL_NS")
	public Boolean getDepartedBool() {
		return departedBool;
	}

	public void setDepartedBool(Boolean departedBool) {
		this.departedBool = departedBool;
	}

	/**
	 * Converts sectionType through ReservationsManagementSectionType.fromString on each call;
	 * setting sectionType is the only way to change this result.
	 */
	public ReservationsManagementSectionType getReservationSectionType() {
		return ReservationsManagementSectionType.fromString(sectionType);
	}
}
