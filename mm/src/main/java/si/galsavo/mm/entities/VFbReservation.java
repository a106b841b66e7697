/*
 * JPA entity over V_FBRESERVATION that mixes persisted reservation columns with @Transient fields,
 * which JPA does not map. The transient fields hold search filters (date and hour ranges, a day
 * count, status exclusions, free-table and no-orders switches) and a touch-mode flag. A caller
 * fills the filter fields on one instance and reads the other fields from loaded rows. The copy
 * constructor duplicates every field, so a filter object can be cloned and changed independently.
 * getValue and getInternalDesc expose the id and the table-with-times text for
 * ValueNameRetrievable.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_FBRESERVATION")
public class VFbReservation implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idFbReservation;
	/**
	 * Transient lower date-time bound of a search, not a column; its form field shows both date
	 * and time.
	 */
	@Transient
	private LocalDateTime dateFromFilter;
	@Transient
	private LocalDateTime dateToFilter;
	/**
	 * A primitive boolean, so it defaults to false on a new instance and can never be null, unlike
	 * the boxed filterOnlyFreeTables.
	 */
	@Transient
	private boolean filterOnlyWithoutOrders;
	private String name;
	private Long idFbTable;
	private Long idLastnika;
	/**
	 * Transient, so it is not loaded with the row and stays null until a caller sets it.
	 */
	@Transient
	private Integer numberOfOrders;
	@Transient
	private Integer hourFromFilter;
	@Transient
	private Integer hourToFilter;
	@Transient
	private String timeUnit;
	@Transient
	private Integer numberOfDays;
	/**
	 * Transient list of status ids to leave out of a search; null and empty are distinct states,
	 * and the copy constructor keeps a null as null.
	 */
	@Transient
	private List<Long> idStatusExcludeList;
	@Transient
	private Boolean filterOnlyFreeTables;
	private Long idFbLocation;
	/**
	 * Held as a String rather than a number; the form edits it through a plain text field.
	 */
	private String minCapacity;
	private LocalDateTime dateFrom;
	private LocalDateTime dateTo;
	private String descriptionForTimeline;
	private String statusTextColor;
	private String statusColor;
	@Transient
	private boolean touchMode;
	private String tableDescriptionWithTimes;
	private Long idStatus;
	private String owner;

	/**
	 * No-argument constructor, which JPA needs in order to instantiate the entity when loading
	 * rows.
	 */
	public VFbReservation() {
	}

	/**
	 * Copies every instance field of other, transient filters included, so any new field needs its
	 * own line here or copies will lose it. A null other throws NullPointerException on the first
	 * read.
	 */
	public VFbReservation(VFbReservation other) {
		this.idFbReservation = other.idFbReservation;
		this.dateFromFilter = other.dateFromFilter;
		this.dateToFilter = other.dateToFilter;
		this.filterOnlyWithoutOrders = other.filterOnlyWithoutOrders;
		this.name = other.name;
		this.idFbTable = other.idFbTable;
		this.idLastnika = other.idLastnika;
		this.numberOfOrders = other.numberOfOrders;
		this.hourFromFilter = other.hourFromFilter;
		this.hourToFilter = other.hourToFilter;
		this.timeUnit = other.timeUnit;
		this.numberOfDays = other.numberOfDays;
		// The exclude list gets its own ArrayList, so adding or removing ids on the copy leaves
		// the source list untouched; the shared Long elements are immutable. The other fields are
		// primitives or shared references to immutable String, Long, Integer, Boolean and
		// LocalDateTime values.
		this.idStatusExcludeList = other.idStatusExcludeList == null ? null : new ArrayList<>(other.idStatusExcludeList);
		this.filterOnlyFreeTables = other.filterOnlyFreeTables;
		this.idFbLocation = other.idFbLocation;
		this.minCapacity = other.minCapacity;
		this.dateFrom = other.dateFrom;
		this.dateTo = other.dateTo;
		this.descriptionForTimeline = other.descriptionForTimeline;
		this.statusTextColor = other.statusTextColor;
		this.statusColor = other.statusColor;
		this.touchMode = other.touchMode;
		this.tableDescriptionWithTimes = other.tableDescriptionWithTimes;
		this.idStatus = other.idStatus;
		this.owner = other.owner;
	}

	public Long getIdFbReservation() {
		return idFbReservation;
	}

	public void setIdFbReservation(Long idFbReservation) {
		this.idFbReservation = idFbReservation;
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

	public boolean isFilterOnlyWithoutOrders() {
		return filterOnlyWithoutOrders;
	}

	public void setFilterOnlyWithoutOrders(boolean filterOnlyWithoutOrders) {
		this.filterOnlyWithoutOrders = filterOnlyWithoutOrders;
	}

	@TableProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "ID_FB_TABLE")
	public Long getIdFbTable() {
		return idFbTable;
	}

	public void setIdFbTable(Long idFbTable) {
		this.idFbTable = idFbTable;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Integer getNumberOfOrders() {
		return numberOfOrders;
	}

	public void setNumberOfOrders(Integer numberOfOrders) {
		this.numberOfOrders = numberOfOrders;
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

	/**
	 * Transient yet captioned for both table and form; the combo box offers NameValueData beans,
	 * and the String value property of the chosen bean is stored here.
	 */
	@TableProperties(captionKey = "CRANE_TIME_UNIT")
	@FormProperties(captionKey = "CRANE_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	@FormProperties(captionKey = "NUMBER_OF_DAYS_NS", fieldType = FieldType.TEXT_FIELD)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	public List<Long> getIdStatusExcludeList() {
		return idStatusExcludeList;
	}

	public void setIdStatusExcludeList(List<Long> idStatusExcludeList) {
		this.idStatusExcludeList = idStatusExcludeList;
	}

	/**
	 * Boxed Boolean, so besides true and false it can be null, and the copy constructor preserves
	 * that third state.
	 */
	@FormProperties(captionKey = "FILTER_ONLY_FREE_TABLES_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterOnlyFreeTables() {
		return filterOnlyFreeTables;
	}

	public void setFilterOnlyFreeTables(Boolean filterOnlyFreeTables) {
		this.filterOnlyFreeTables = filterOnlyFreeTables;
	}

	@TableProperties(captionKey = "ID_FB_LOCATION")
	@FormProperties(captionKey = "ID_FB_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	@TableProperties(captionKey = "MIN_CAPACITY_NS")
	@FormProperties(captionKey = "MIN_CAPACITY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getMinCapacity() {
		return minCapacity;
	}

	public void setMinCapacity(String minCapacity) {
		this.minCapacity = minCapacity;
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

	@TableProperties(captionKey = "DESCRIPTION_FOR_TIMELINE_NS")
	public String getDescriptionForTimeline() {
		return descriptionForTimeline;
	}

	public void setDescriptionForTimeline(String descriptionForTimeline) {
		this.descriptionForTimeline = descriptionForTimeline;
	}

	@TableProperties(captionKey = "STATUS_TEXT_COLOR_NS")
	public String getStatusTextColor() {
		return statusTextColor;
	}

	public void setStatusTextColor(String statusTextColor) {
		this.statusTextColor = statusTextColor;
	}

	@TableProperties(captionKey = "STATUS_COLOR_NS")
	public String getStatusColor() {
		return statusColor;
	}

	public void setStatusColor(String statusColor) {
		this.statusColor = statusColor;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@TableProperties(captionKey = "TABLE_DESCRIPTION_WITH_TIMES_NS")
	public String getTableDescriptionWithTimes() {
		return tableDescriptionWithTimes;
	}

	public void setTableDescriptionWithTimes(String tableDescriptionWithTimes) {
		this.tableDescriptionWithTimes = tableDescriptionWithTimes;
	}

	/**
	 * Status id edited through an FbReservationStatus combo box. statusColor and statusTextColor
	 * are separate fields read with the row, and the setter changes only idStatus, so those
	 * colours are not updated on the instance.
	 */
	@TableProperties(captionKey = "ID_STATUS")
	@FormProperties(captionKey = "ID_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = FbReservationStatus.class, beanIdClass = Long.class, beanPropertyId = "idFbReservationStatus")
	public Long getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(Long idStatus) {
		this.idStatus = idStatus;
	}

	@TableProperties(captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Returns the primary key as an Object, so it is null on an instance whose id has not been
	 * set.
	 */
	public Object getValue() {
		return idFbReservation;
	}

	/**
	 * Uses the table-with-times text as the internal description instead of the name field, so the
	 * two can differ for the same row.
	 */
	public String getInternalDesc() {
		return tableDescriptionWithTimes;
	}
}
