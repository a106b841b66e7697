/*
 * JPA entity for table V_REZERVAC keyed by idRezervacDetail, holding ids, dimensions, dates,
 * status strings and text columns of a reservation detail, exposed through getters that carry
 * caption keys. Many id columns are marked visible = false in their table metadata. A group of
 * @Transient fields (search-order and selection flags, day count, hour filters, a status list, two
 * owner flags) lives only in memory next to the stored columns. Date columns are java.util.Date
 * mapped with TIMESTAMP precision.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_REZERVAC")
public class VRezervac implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idRezervacDetail;
	private Long idLastnika;
	private Long idRezervac;
	/**
	 * Not persisted; a null Boolean here is distinct from FALSE, so callers must decide how an
	 * unset flag is treated, and returnSelection below behaves the same way.
	 */
	@Transient
	private Boolean firstSearchReservationsThenBerths;
	private Long idPlovila;
	@Transient
	private Boolean returnSelection;
	private String plovilo;
	/**
	 * TIMESTAMP keeps the time of day together with the date; the same applies to rdDateTo,
	 * rDateTo and rDateFrom.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date rdDateFrom;
	/**
	 * Not persisted; the form binds it as a text field, but loaded rows always start with null.
	 */
	@Transient
	private Integer numberOfDays;
	private Long rdIdPrivez;
	private BigDecimal dolzina;
	private BigDecimal sirina;
	@Temporal(TemporalType.TIMESTAMP)
	private Date rdDateTo;
	private Long rdIdLocation;
	/**
	 * Both hour filters are transient Integers, null until set, and carry no table or form
	 * annotations.
	 */
	@Transient
	private Integer hourFromFilter;
	@Transient
	private Integer hourToFilter;
	/**
	 * Stored here as a column, whereas VRezervacije keeps its timeUnit as a transient field.
	 */
	private String timeUnit;
	private Long idPlovilaParam;
	private String kupciIntCode;
	private String naziv;
	private String kupciIdMember;
	private Long idWebCall;
	private String ownerNotified;
	private String vrsta;
	/**
	 * rDateTo and rdDateTo are two separate stored timestamps, as are rDateFrom and rdDateFrom;
	 * only the rd pair carries caption keys.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date rDateTo;
	private String activeLastDay;
	private Long idDn;
	/**
	 * A transient list of Long status values, independent of the stored String column
	 * rdStatusRezervac.
	 */
	@Transient
	private List<Long> statusRezervacList;
	private Long idRezervacPeriod;
	private BigDecimal grez;
	/**
	 * Both owner flags are primitive and transient, so they read false on every loaded row until
	 * set in memory.
	 */
	@Transient
	private boolean ownerNegativeBalance;
	@Transient
	private boolean ownerOverdueInvoices;
	private String rdStatusRezervac;
	private String checkinStatus;
	private String hourly;
	private String rdOccupancyStatistics;
	@Temporal(TemporalType.TIMESTAMP)
	private Date rDateFrom;
	private String rdNPriveza;
	private BigDecimal nnprivezDolzinaSecondary;

	public Long getIdRezervacDetail() {
		return idRezervacDetail;
	}

	public void setIdRezervacDetail(Long idRezervacDetail) {
		this.idRezervacDetail = idRezervacDetail;
	}

	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "ID_REZERVAC_NS", visible = false)
	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	public Boolean getFirstSearchReservationsThenBerths() {
		return firstSearchReservationsThenBerths;
	}

	public void setFirstSearchReservationsThenBerths(Boolean firstSearchReservationsThenBerths) {
		this.firstSearchReservationsThenBerths = firstSearchReservationsThenBerths;
	}

	@TableProperties(captionKey = "ID_PLOVILA", visible = false)
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Boolean getReturnSelection() {
		return returnSelection;
	}

	public void setReturnSelection(Boolean returnSelection) {
		this.returnSelection = returnSelection;
	}

	@TableProperties(captionKey = "VESSEL_NS")
	@FormProperties(captionKey = "VESSEL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilo() {
		return plovilo;
	}

	public void setPlovilo(String plovilo) {
		this.plovilo = plovilo;
	}

	/**
	 * The table uses the shared DATE_FROM caption while the form uses RD_DATE_FROM_NS, so changing
	 * one key leaves the other as it is; getRdDateTo splits DATE_TO and RD_DATE_TO_NS the same
	 * way.
	 */
	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "RD_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public Date getRdDateFrom() {
		return rdDateFrom;
	}

	public void setRdDateFrom(Date rdDateFrom) {
		this.rdDateFrom = rdDateFrom;
	}

	@FormProperties(captionKey = "NUMBER_OF_DAYS_NS", fieldType = FieldType.TEXT_FIELD)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	@TableProperties(captionKey = "RD_ID_PRIVEZ_NS", visible = false)
	public Long getRdIdPrivez() {
		return rdIdPrivez;
	}

	public void setRdIdPrivez(Long rdIdPrivez) {
		this.rdIdPrivez = rdIdPrivez;
	}

	@TableProperties(captionKey = "LENGTH_NS")
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@TableProperties(captionKey = "WIDTH_NS")
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "RD_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getRdDateTo() {
		return rdDateTo;
	}

	public void setRdDateTo(Date rdDateTo) {
		this.rdDateTo = rdDateTo;
	}

	@TableProperties(captionKey = "RD_ID_LOCATION_NS", visible = false)
	public Long getRdIdLocation() {
		return rdIdLocation;
	}

	public void setRdIdLocation(Long rdIdLocation) {
		this.rdIdLocation = rdIdLocation;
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
	 * Combo box over NameValueData items with String ids taken from their value property.
	 */
	@TableProperties(captionKey = "CRANE_TIME_UNIT")
	@FormProperties(captionKey = "CRANE_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	@TableProperties(captionKey = "ID_PLOVILA_PARAM_NS", visible = false)
	public Long getIdPlovilaParam() {
		return idPlovilaParam;
	}

	public void setIdPlovilaParam(Long idPlovilaParam) {
		this.idPlovilaParam = idPlovilaParam;
	}

	@TableProperties(captionKey = "KUPCI_INT_CODE_NS")
	@FormProperties(captionKey = "KUPCI_INT_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIntCode() {
		return kupciIntCode;
	}

	public void setKupciIntCode(String kupciIntCode) {
		this.kupciIntCode = kupciIntCode;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@TableProperties(captionKey = "KUPCI_ID_MEMBER_NS")
	@FormProperties(captionKey = "KUPCI_ID_MEMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIdMember() {
		return kupciIdMember;
	}

	public void setKupciIdMember(String kupciIdMember) {
		this.kupciIdMember = kupciIdMember;
	}

	@TableProperties(captionKey = "ID_WEB_CALL", visible = false)
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "OWNER_NOTIFIED_NS")
	public String getOwnerNotified() {
		return ownerNotified;
	}

	public void setOwnerNotified(String ownerNotified) {
		this.ownerNotified = ownerNotified;
	}

	@TableProperties(captionKey = "TYPE_NS")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	/**
	 * The accessor names keep a lowercase r after get and set, matching field rDateTo; neither
	 * this getter nor getrDateFrom has caption annotations.
	 */
	public Date getrDateTo() {
		return rDateTo;
	}

	public void setrDateTo(Date rDateTo) {
		this.rDateTo = rDateTo;
	}

	@TableProperties(captionKey = "ACTIVE_LAST_DAY_NS")
	public String getActiveLastDay() {
		return activeLastDay;
	}

	public void setActiveLastDay(String activeLastDay) {
		this.activeLastDay = activeLastDay;
	}

	@TableProperties(captionKey = "ID_DN", visible = false)
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public List<Long> getStatusRezervacList() {
		return statusRezervacList;
	}

	public void setStatusRezervacList(List<Long> statusRezervacList) {
		this.statusRezervacList = statusRezervacList;
	}

	@TableProperties(captionKey = "ID_REZERVAC_PERIOD_NS", visible = false)
	public Long getIdRezervacPeriod() {
		return idRezervacPeriod;
	}

	public void setIdRezervacPeriod(Long idRezervacPeriod) {
		this.idRezervacPeriod = idRezervacPeriod;
	}

	@TableProperties(captionKey = "DRAFT_NS")
	public BigDecimal getGrez() {
		return grez;
	}

	public void setGrez(BigDecimal grez) {
		this.grez = grez;
	}

	public boolean isOwnerNegativeBalance() {
		return ownerNegativeBalance;
	}

	public void setOwnerNegativeBalance(boolean ownerNegativeBalance) {
		this.ownerNegativeBalance = ownerNegativeBalance;
	}

	public boolean isOwnerOverdueInvoices() {
		return ownerOverdueInvoices;
	}

	public void setOwnerOverdueInvoices(boolean ownerOverdueInvoices) {
		this.ownerOverdueInvoices = ownerOverdueInvoices;
	}

	@TableProperties(captionKey = "RD_STATUS_REZERVAC_NS")
	public String getRdStatusRezervac() {
		return rdStatusRezervac;
	}

	public void setRdStatusRezervac(String rdStatusRezervac) {
		this.rdStatusRezervac = rdStatusRezervac;
	}

	@TableProperties(captionKey = "CHECKIN_STATUS_NS")
	public String getCheckinStatus() {
		return checkinStatus;
	}

	public void setCheckinStatus(String checkinStatus) {
		this.checkinStatus = checkinStatus;
	}

	/**
	 * Only a table caption is attached here, with no check-box mapping, so hourly is handled as a
	 * plain string.
	 */
	@TableProperties(captionKey = "HOURLY_NS")
	public String getHourly() {
		return hourly;
	}

	public void setHourly(String hourly) {
		this.hourly = hourly;
	}

	@TableProperties(captionKey = "RD_OCCUPANCY_STATISTICS_NS")
	public String getRdOccupancyStatistics() {
		return rdOccupancyStatistics;
	}

	public void setRdOccupancyStatistics(String rdOccupancyStatistics) {
		this.rdOccupancyStatistics = rdOccupancyStatistics;
	}

	public Date getrDateFrom() {
		return rDateFrom;
	}

	public void setrDateFrom(Date rDateFrom) {
		this.rDateFrom = rDateFrom;
	}

	/**
	 * The only getter here with both table and form metadata among the rd-prefixed columns besides
	 * the two dates.
	 */
	@TableProperties(captionKey = "RD_NPRIVEZA_NS")
	@FormProperties(captionKey = "RD_NPRIVEZA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getRdNPriveza() {
		return rdNPriveza;
	}

	public void setRdNPriveza(String rdNPriveza) {
		this.rdNPriveza = rdNPriveza;
	}

	@TableProperties(captionKey = "NNPRIVEZ_DOLZINA_SECONDARY_NS")
	public BigDecimal getNnprivezDolzinaSecondary() {
		return nnprivezDolzinaSecondary;
	}

	public void setNnprivezDolzinaSecondary(BigDecimal nnprivezDolzinaSecondary) {
		this.nnprivezDolzinaSecondary = nnprivezDolzinaSecondary;
	}
}
