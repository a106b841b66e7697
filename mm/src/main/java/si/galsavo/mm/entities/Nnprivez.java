/*
 * Maps one row of table NNPRIVEZ, a berth record with its dimensions, dock and object codes,
 * "Y"/"N" flag strings and SVG placement data, to a JPA entity. The fields marked @Transient are
 * never written to the table and live only on the in-memory instance;
 * createBerthFilterDataForDockWalk fills such an instance as filter data. The getters carry
 * TableProperties and FormProperties annotations that give caption keys, column positions, field
 * types and, for combo boxes, the codebook class and id property they read. Equality and hashing
 * rest only on the database id, and the ValueNameRetrievable methods expose nPriveza as the name
 * and idPrivez as the value. The nested enum pairs "#...#" tag codes with translation keys and
 * builds name/value lists from them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNPRIVEZ")
public class Nnprivez implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this id on insert (IDENTITY), so it stays null on a new instance until
	 * it is persisted, and equals/hashCode change behaviour once it is set.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPrivez;
	/**
	 * Held as a plain Long column rather than a JPA relation; the form combo on its getter
	 * resolves it against Nnlocation by property "id".
	 */
	private Long idLocation;
	/**
	 * Stored as a "Y"/"N" string; the getter's checkbox annotation maps a ticked box to "Y" and an
	 * unticked one to "N".
	 */
	private String attachmentElectricity;
	/**
	 * This and the other Boolean wrapper transients start as null, not false, so code reading them
	 * must allow for null; they are not persisted.
	 */
	@Transient
	private Boolean available;
	@Transient
	private BigDecimal availableLength;
	/**
	 * Persisted ordering value; its form combo reads NameValueData entries by "value".
	 */
	private Integer berthOnDockSort;
	@Transient
	private Boolean checkDimensions;
	@Transient
	private LocalDate dateFrom;
	@Transient
	private LocalDate dateTo;
	private String dockwalk;
	/**
	 * Precision 19 and scale 6 allow up to 19 digits with 6 after the point, so a length of 12.5
	 * is stored as 12.500000; the other BigDecimal columns below use the same limits.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal dolzina;
	@Transient
	private Boolean free;
	private String kategorija;
	/**
	 * Stored in column X_LIMIT rather than a column named after the field; LIMIT is a keyword in
	 * many SQL dialects.
	 */
	@Column(precision = 19, scale = 6, name = "X_LIMIT")
	private BigDecimal limit;
	private String maintenanceComment;
	private String nPriveza;
	private String objekt;
	private String occupancyStatistics;
	@Transient
	private Boolean setDefaultLocation;
	@Transient
	private Boolean sortByLength;
	@Transient
	private Boolean sortByName;
	/**
	 * Primitive transient flags like this one default to false rather than null and are never
	 * persisted.
	 */
	@Transient
	private boolean checkZeroLimit;
	@Column(precision = 19, scale = 6)
	private BigDecimal dolzinaMin;
	@Transient
	private boolean excludeBerthsOnMaintenance;
	@Transient
	private boolean meterPresent;
	@Transient
	private boolean notPresentOnGraphics;
	private String onlineBookingExclude;
	@Column(precision = 19, scale = 6)
	private BigDecimal dolzinaMax;
	@Column(precision = 19, scale = 6)
	private BigDecimal sirinaMin;
	/**
	 * Both occupancy values are plain strings, not dates, and the form edits them as text fields.
	 */
	private String zasedeno;
	private String zasedenDo;
	@Column(precision = 19, scale = 6)
	private BigDecimal sirina;
	@Column(precision = 19, scale = 6)
	private BigDecimal visina;
	@Column(precision = 19, scale = 6)
	private BigDecimal globina;
	@Column(precision = 19, scale = 6)
	private BigDecimal timberBeamWidth;
	private String surface;
	@Column(precision = 19, scale = 6)
	private BigDecimal weight;
	private Integer sort;
	private String sortPrikaz;
	private String namePlacing;
	private String boatGroupPlacing;
	private String boatPlacing;
	private String reservationDefault;
	private String active;
	private String attachmentsAmperages;
	@Lob
	private String notes;
	private String activeSublease;
	@Column(precision = 19, scale = 6)
	private BigDecimal globinaMin;
	private Long attachmentElectricityAmperage;
	private Long attachmentElectricityPlugType;
	private String berthType;
	@Lob
	private String svgOblikaTop;
	@Lob
	private String svgOblikaFront;
	/**
	 * The translation and rotation values have no form or table annotations on their getters.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal svgTransX;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgTransY;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgRotDegrees;
	private String svgStorage;
	@Transient
	private boolean excludeBerthsOnContractBlockOut;
	@Transient
	private boolean excludeBerthsWithContractsOnFreeSearch;
	@Transient
	private boolean excludeBerthsWithRegularReservations;
	@Transient
	private boolean objectOnlineBooking;

	/**
	 * The list shows the id first under BERTH_NS; getNPriveza uses the same caption key at
	 * position 7.
	 */
	@TableProperties(captionKey = "BERTH_NS", position = 1)
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	/**
	 * Form-only field: a combo box that lists Nnlocation rows and stores the chosen row's "id".
	 */
	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLocation() {
		return idLocation;
	}

	public void setIdLocation(Long idLocation) {
		this.idLocation = idLocation;
	}

	@TableProperties(captionKey = "ATTACHMENT_ELECTRICITY_NS", position = 2)
	@FormProperties(captionKey = "ATTACHMENT_ELECTRICITY_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAttachmentElectricity() {
		return attachmentElectricity;
	}

	public void setAttachmentElectricity(String attachmentElectricity) {
		this.attachmentElectricity = attachmentElectricity;
	}

	/**
	 * Transient, so a value set through the form's checkbox is lost when the entity is reloaded.
	 */
	@FormProperties(captionKey = "AVAILABLE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getAvailable() {
		return available;
	}

	public void setAvailable(Boolean available) {
		this.available = available;
	}

	@FormProperties(captionKey = "AVAILABLE_LENGTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getAvailableLength() {
		return availableLength;
	}

	public void setAvailableLength(BigDecimal availableLength) {
		this.availableLength = availableLength;
	}

	@TableProperties(captionKey = "BERTH_ON_DOCK_SORT_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "BERTH_ON_DOCK_SORT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Integer getBerthOnDockSort() {
		return berthOnDockSort;
	}

	public void setBerthOnDockSort(Integer berthOnDockSort) {
		this.berthOnDockSort = berthOnDockSort;
	}

	@FormProperties(captionKey = "CHECK_DIMENSIONS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCheckDimensions() {
		return checkDimensions;
	}

	public void setCheckDimensions(Boolean checkDimensions) {
		this.checkDimensions = checkDimensions;
	}

	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * "Y"/"N" string column; createBerthFilterDataForDockWalk sets it to "Y".
	 */
	@TableProperties(captionKey = "DOCK_WALK_NS", position = 4)
	@FormProperties(captionKey = "DOCK_WALK_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDockwalk() {
		return dockwalk;
	}

	public void setDockwalk(String dockwalk) {
		this.dockwalk = dockwalk;
	}

	@TableProperties(captionKey = "LENGTH_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "LENGTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@FormProperties(captionKey = "FREE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFree() {
		return free;
	}

	public void setFree(Boolean free) {
		this.free = free;
	}

	/**
	 * Holds the dock code chosen from Nnpomol by "sifra", shown under PIER_NS;
	 * createBerthFilterDataForDockWalk writes its dockCode argument here.
	 */
	@TableProperties(captionKey = "PIER_NS", position = 6)
	@FormProperties(captionKey = "PIER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKategorija() {
		return kategorija;
	}

	public void setKategorija(String kategorija) {
		this.kategorija = kategorija;
	}

	/**
	 * Persisted through column X_LIMIT and edited as a numeric text field.
	 */
	@FormProperties(captionKey = "LIMIT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getLimit() {
		return limit;
	}

	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}

	@FormProperties(captionKey = "MAINTENANCE_COMMENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getMaintenanceComment() {
		return maintenanceComment;
	}

	public void setMaintenanceComment(String maintenanceComment) {
		this.maintenanceComment = maintenanceComment;
	}

	/**
	 * This string is also what getName and getInternalDesc return.
	 */
	@TableProperties(captionKey = "BERTH_NS", position = 7)
	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNPriveza() {
		return nPriveza;
	}

	public void setNPriveza(String nPriveza) {
		this.nPriveza = nPriveza;
	}

	@FormProperties(captionKey = "OBJECT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObjekt() {
		return objekt;
	}

	public void setObjekt(String objekt) {
		this.objekt = objekt;
	}

	@FormProperties(captionKey = "OCCUPANCY_STATISTICS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getOccupancyStatistics() {
		return occupancyStatistics;
	}

	public void setOccupancyStatistics(String occupancyStatistics) {
		this.occupancyStatistics = occupancyStatistics;
	}

	/**
	 * Transient and unannotated, so it appears in no generated form or table.
	 */
	public Boolean getSetDefaultLocation() {
		return setDefaultLocation;
	}

	public void setSetDefaultLocation(Boolean setDefaultLocation) {
		this.setDefaultLocation = setDefaultLocation;
	}

	@FormProperties(captionKey = "SORT_BY_LENGTH_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSortByLength() {
		return sortByLength;
	}

	public void setSortByLength(Boolean sortByLength) {
		this.sortByLength = sortByLength;
	}

	@FormProperties(captionKey = "SORT_BY_NAME_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSortByName() {
		return sortByName;
	}

	public void setSortByName(Boolean sortByName) {
		this.sortByName = sortByName;
	}

	/**
	 * Primitive boolean properties use the "is" getter prefix, unlike the Boolean wrapper
	 * properties, which use "get".
	 */
	public boolean isCheckZeroLimit() {
		return checkZeroLimit;
	}

	public void setCheckZeroLimit(boolean checkZeroLimit) {
		this.checkZeroLimit = checkZeroLimit;
	}

	@FormProperties(captionKey = "LENGTH_MIN_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDolzinaMin() {
		return dolzinaMin;
	}

	public void setDolzinaMin(BigDecimal dolzinaMin) {
		this.dolzinaMin = dolzinaMin;
	}

	public boolean isExcludeBerthsOnMaintenance() {
		return excludeBerthsOnMaintenance;
	}

	public void setExcludeBerthsOnMaintenance(boolean excludeBerthsOnMaintenance) {
		this.excludeBerthsOnMaintenance = excludeBerthsOnMaintenance;
	}

	public boolean isMeterPresent() {
		return meterPresent;
	}

	public void setMeterPresent(boolean meterPresent) {
		this.meterPresent = meterPresent;
	}

	/**
	 * The checkbox here binds directly to a boolean, so unlike the string flags it has no "Y"/"N"
	 * mapping.
	 */
	@FormProperties(captionKey = "NOT_PRESENT_ON_GRAPHICS_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isNotPresentOnGraphics() {
		return notPresentOnGraphics;
	}

	public void setNotPresentOnGraphics(boolean notPresentOnGraphics) {
		this.notPresentOnGraphics = notPresentOnGraphics;
	}

	/**
	 * Persisted "Y"/"N" string, unlike the transient boolean objectOnlineBooking.
	 */
	@FormProperties(captionKey = "ONLINE_BOOKING_EXCLUDE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getOnlineBookingExclude() {
		return onlineBookingExclude;
	}

	public void setOnlineBookingExclude(String onlineBookingExclude) {
		this.onlineBookingExclude = onlineBookingExclude;
	}

	/**
	 * dolzinaMin, dolzinaMax, sirinaMin and globinaMin are separate columns next to dolzina,
	 * sirina and globina.
	 */
	@FormProperties(captionKey = "LENGTH_MAX_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDolzinaMax() {
		return dolzinaMax;
	}

	public void setDolzinaMax(BigDecimal dolzinaMax) {
		this.dolzinaMax = dolzinaMax;
	}

	@FormProperties(captionKey = "WIDTH_MIN_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getSirinaMin() {
		return sirinaMin;
	}

	public void setSirinaMin(BigDecimal sirinaMin) {
		this.sirinaMin = sirinaMin;
	}

	@FormProperties(captionKey = "OCCUPIED_NS", fieldType = FieldType.TEXT_FIELD)
	public String getZasedeno() {
		return zasedeno;
	}

	public void setZasedeno(String zasedeno) {
		this.zasedeno = zasedeno;
	}

	@FormProperties(captionKey = "OCCUPIED_TO_NS", fieldType = FieldType.TEXT_FIELD)
	public String getZasedenDo() {
		return zasedenDo;
	}

	public void setZasedenDo(String zasedenDo) {
		this.zasedenDo = zasedenDo;
	}

	@FormProperties(captionKey = "WIDTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	@FormProperties(captionKey = "HEIGHT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getVisina() {
		return visina;
	}

	public void setVisina(BigDecimal visina) {
		this.visina = visina;
	}

	@FormProperties(captionKey = "DEPTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getGlobina() {
		return globina;
	}

	public void setGlobina(BigDecimal globina) {
		this.globina = globina;
	}

	@FormProperties(captionKey = "TIMBER_BEAM_WIDTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getTimberBeamWidth() {
		return timberBeamWidth;
	}

	public void setTimberBeamWidth(BigDecimal timberBeamWidth) {
		this.timberBeamWidth = timberBeamWidth;
	}

	@FormProperties(captionKey = "SURFACE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSurface() {
		return surface;
	}

	public void setSurface(String surface) {
		this.surface = surface;
	}

	@FormProperties(captionKey = "WEIGHT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	@FormProperties(captionKey = "SORT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@FormProperties(captionKey = "SORT_DISPLAY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSortPrikaz() {
		return sortPrikaz;
	}

	public void setSortPrikaz(String sortPrikaz) {
		this.sortPrikaz = sortPrikaz;
	}

	/**
	 * All three placing values are strings picked from NameValueData combos by "value".
	 */
	@FormProperties(captionKey = "NAME_PLACING_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getNamePlacing() {
		return namePlacing;
	}

	public void setNamePlacing(String namePlacing) {
		this.namePlacing = namePlacing;
	}

	@FormProperties(captionKey = "BOAT_GROUP_PLACING_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getBoatGroupPlacing() {
		return boatGroupPlacing;
	}

	public void setBoatGroupPlacing(String boatGroupPlacing) {
		this.boatGroupPlacing = boatGroupPlacing;
	}

	@FormProperties(captionKey = "BOAT_PLACING_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getBoatPlacing() {
		return boatPlacing;
	}

	public void setBoatPlacing(String boatPlacing) {
		this.boatPlacing = boatPlacing;
	}

	@FormProperties(captionKey = "RESERVATION_DEFAULT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getReservationDefault() {
		return reservationDefault;
	}

	public void setReservationDefault(String reservationDefault) {
		this.reservationDefault = reservationDefault;
	}

	/**
	 * The active flag is shown at table position 8 and stored as "Y"/"N"; the dock-walk filter
	 * sets it to "Y".
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 8)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "ATTACHMENTS_AMPERAGES_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAttachmentsAmperages() {
		return attachmentsAmperages;
	}

	public void setAttachmentsAmperages(String attachmentsAmperages) {
		this.attachmentsAmperages = attachmentsAmperages;
	}

	@FormProperties(captionKey = "NOTES_NS", fieldType = FieldType.TEXT_AREA)
	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@FormProperties(captionKey = "ACTIVE_SUBLEASE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActiveSublease() {
		return activeSublease;
	}

	public void setActiveSublease(String activeSublease) {
		this.activeSublease = activeSublease;
	}

	@FormProperties(captionKey = "DEPTH_MIN_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getGlobinaMin() {
		return globinaMin;
	}

	public void setGlobinaMin(BigDecimal globinaMin) {
		this.globinaMin = globinaMin;
	}

	/**
	 * Stores the Long id of the chosen NnAmperage row; the plug type below does the same with
	 * NnEuus.
	 */
	@FormProperties(captionKey = "ATTACHMENT_ELECTRICITY_AMPERAGE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnAmperage.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getAttachmentElectricityAmperage() {
		return attachmentElectricityAmperage;
	}

	public void setAttachmentElectricityAmperage(Long attachmentElectricityAmperage) {
		this.attachmentElectricityAmperage = attachmentElectricityAmperage;
	}

	@FormProperties(captionKey = "ATTACHMENT_ELECTRICITY_PLUG_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnEuus.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getAttachmentElectricityPlugType() {
		return attachmentElectricityPlugType;
	}

	public void setAttachmentElectricityPlugType(Long attachmentElectricityPlugType) {
		this.attachmentElectricityPlugType = attachmentElectricityPlugType;
	}

	/**
	 * Stores the "sifra" of the chosen NnprivezType row.
	 */
	@FormProperties(captionKey = "BERTH_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnprivezType.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getBerthType() {
		return berthType;
	}

	public void setBerthType(String berthType) {
		this.berthType = berthType;
	}

	@FormProperties(captionKey = "SVG_SHAPE_TOP_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaTop() {
		return svgOblikaTop;
	}

	public void setSvgOblikaTop(String svgOblikaTop) {
		this.svgOblikaTop = svgOblikaTop;
	}

	@FormProperties(captionKey = "SVG_SHAPE_FRONT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaFront() {
		return svgOblikaFront;
	}

	public void setSvgOblikaFront(String svgOblikaFront) {
		this.svgOblikaFront = svgOblikaFront;
	}

	public boolean isExcludeBerthsOnContractBlockOut() {
		return excludeBerthsOnContractBlockOut;
	}

	public void setExcludeBerthsOnContractBlockOut(boolean excludeBerthsOnContractBlockOut) {
		this.excludeBerthsOnContractBlockOut = excludeBerthsOnContractBlockOut;
	}

	public boolean isExcludeBerthsWithContractsOnFreeSearch() {
		return excludeBerthsWithContractsOnFreeSearch;
	}

	public void setExcludeBerthsWithContractsOnFreeSearch(boolean excludeBerthsWithContractsOnFreeSearch) {
		this.excludeBerthsWithContractsOnFreeSearch = excludeBerthsWithContractsOnFreeSearch;
	}

	public boolean isExcludeBerthsWithRegularReservations() {
		return excludeBerthsWithRegularReservations;
	}

	public void setExcludeBerthsWithRegularReservations(boolean excludeBerthsWithRegularReservations) {
		this.excludeBerthsWithRegularReservations = excludeBerthsWithRegularReservations;
	}

	public boolean isObjectOnlineBooking() {
		return objectOnlineBooking;
	}

	public void setObjectOnlineBooking(boolean objectOnlineBooking) {
		this.objectOnlineBooking = objectOnlineBooking;
	}

	/**
	 * An instance equals itself; it is unequal to null, to any object of another runtime class (a
	 * subclass included), and to everything else while its own id is null; otherwise only ids are
	 * compared. For example, two unsaved instances are never equal, while two loaded rows with id
	 * 42 are equal even if their other fields differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass() || idPrivez == null) {
			return false;
		}
		return idPrivez.equals(((Nnprivez) obj).idPrivez);
	}

	/**
	 * Objects.hashCode yields 0 for a null id, and equal instances share a non-null id, so their
	 * hashes match; because the hash changes once the id is assigned, an instance put in a
	 * hash-based collection before persisting is stored under the old hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(idPrivez);
	}

	/**
	 * The ValueNameRetrievable methods show the berth number as both the name and the internal
	 * description, and use the id as the value.
	 */
	public String getName() {
		return nPriveza;
	}

	public Object getValue() {
		return idPrivez;
	}

	public String getInternalDesc() {
		return nPriveza;
	}

	/**
	 * Returns a new unsaved instance with only the dock code, active "Y", sort-by-name true and
	 * dock walk "Y" set; every other field keeps its default (null or false), and the null id
	 * means it equals no other instance.
	 */
	public static Nnprivez createBerthFilterDataForDockWalk(String dockCode) {
		Nnprivez filterData = new Nnprivez();
		filterData.setKategorija(dockCode);
		filterData.setActive("Y");
		filterData.setSortByName(true);
		filterData.setDockwalk("Y");
		return filterData;
	}
	/**
	 * Each constant carries a fixed "#...#" code and derives its translation key from its constant
	 * name.
	 */
	public enum NnprivezInstructionTag {
		PIER("#PIER#"),
		NUMBER("#NUMBER#"),
		OBJECT("#OBJECT#"),
		LOCATION("#LOCATION#");

		private final String code;

		NnprivezInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Compares the string form of the argument with each constant's code in declaration order
		 * and returns the first match: "#PIER#" gives PIER, while "PIER" or null gives null.
		 */
		public static NnprivezInstructionTag fromCode(Object code) {
			for (NnprivezInstructionTag type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * For example, NUMBER gives "NNPRIVEZ_INSTRUCTION_TAG_NUMBER".
		 */
		public String getTransKey() {
			return "NNPRIVEZ_INSTRUCTION_TAG_" + name();
		}

		/**
		 * Uses English translations when no locale is given.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a new list on each call, one entry per constant in declaration order (PIER,
		 * NUMBER, OBJECT, LOCATION), each pairing the translated name with the tag code as its
		 * value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NnprivezInstructionTag type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Takes the locale from the given MarinaProxy and delegates to the locale overload.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

	/**
	 * The SVG translation, rotation and storage accessors are plain, with no form or table
	 * annotations.
	 */
	public BigDecimal getSvgTransX() {
		return svgTransX;
	}

	public void setSvgTransX(BigDecimal svgTransX) {
		this.svgTransX = svgTransX;
	}

	public BigDecimal getSvgTransY() {
		return svgTransY;
	}

	public void setSvgTransY(BigDecimal svgTransY) {
		this.svgTransY = svgTransY;
	}

	public BigDecimal getSvgRotDegrees() {
		return svgRotDegrees;
	}

	public void setSvgRotDegrees(BigDecimal svgRotDegrees) {
		this.svgRotDegrees = svgRotDegrees;
	}

	public String getSvgStorage() {
		return svgStorage;
	}

	public void setSvgStorage(String svgStorage) {
		this.svgStorage = svgStorage;
	}
}
