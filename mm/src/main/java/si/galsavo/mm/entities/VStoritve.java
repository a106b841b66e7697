/*
 * Maps rows of V_STORITVE, keyed by idStoritve, and also carries many @Transient settings that
 * live only in memory: filter dates, lists of ids and codes, Boolean flags, a row count, a source
 * class and a table property set id. A copy constructor duplicates every instance field and gives
 * each of the five transient lists a fresh ArrayList. Several methods derive state from fields
 * rather than storing it: isOpen combines the open flag with NRacuna; isClosed and
 * ismStoritveInvoicedAndNotReversed read their Boolean flags null-safely; isNightsPrice converts
 * the nightsPrice string. getValue, getName and getInternalDesc present the row as its id plus
 * nnstomarOpis.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.utils.StringUtils;

@Entity
@Table(name = "V_STORITVE")
public class VStoritve implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idStoritve;
	/**
	 * A boxed Boolean, so it can be null. isClosed treats null the same as false.
	 */
	@Transient
	private Boolean mStoritveInvoiced;
	@Transient
	private boolean marinaAsFilterValue;
	@Transient
	private Integer numberOfRows;
	@Transient
	private Boolean selectAllServices;
	@Transient
	private LocalDate dateFromFilter;
	@Transient
	private LocalDate dateToFilter;
	@Transient
	private Boolean multiselectServiceCodeFilter;
	/**
	 * Null means no owner id is linked; isOwnerKnown tests this field.
	 */
	private Long idLastnika;
	/**
	 * The setter and getter hand over the list reference itself. Only the copy constructor makes a
	 * separate list.
	 */
	@Transient
	private List<Long> idStoritveList;
	private Long idPlovila;
	/**
	 * A transient Class reference. The copy constructor shares it, which is enough because Class
	 * objects are not modified.
	 */
	@Transient
	private Class<?> sourceClass;
	private Long idDn;
	private Long ncard;
	private Long idSaldkontEdit;
	@Transient
	private Boolean filterServicesWithFilledAndEmptyEndDatesSeparately;
	@Transient
	private String serviceTypeFilter;
	@Transient
	private Boolean showQuotes;
	@Transient
	private Boolean doNotfilterByOwner;
	private Long nnlocationId;
	private String kupciManager;
	@Transient
	private List<String> mDeNaStatusIncludeList;
	@Transient
	private List<String> mDeNaStatusExcludeList;
	@Transient
	private List<String> storitevList;
	/**
	 * A BigDecimal. Compare it with compareTo rather than equals, because equals also compares
	 * scale: 2.0 and 2.00 are not equal under equals.
	 */
	private BigDecimal brutoDomacaVrednost;
	@Transient
	private Long nnstomarFilter;
	private String storitev;
	private LocalDate additionalChargeDate;
	private LocalDate datumOd;
	/**
	 * Stored as a String; isNightsPrice turns it into a boolean through
	 * StringUtils.getBoolFromEngStr.
	 */
	private String nightsPrice;
	private LocalDate datumDo;
	private LocalDate creditDate;
	@Transient
	private Boolean creditFirstServicePart;
	private Long idRezervacijeCharter;
	private Long idSaldkont;
	@Transient
	private boolean doNotFilterRecurring;
	/**
	 * A primitive flag, never persisted. isOpen ORs it with a null check on NRacuna, so it can
	 * only force isOpen to true.
	 */
	@Transient
	private boolean open;
	private String custom;
	@Transient
	private Boolean showAllResults;
	@Transient
	private boolean calculatePrices;
	@Transient
	private String tablePropertySetId;
	@Transient
	private Boolean mStoritveNotReversed;
	@Transient
	private Boolean mStoritveInvoicedAndNotReversed;
	private String vrsta;
	@Transient
	private boolean defaultServiceAsStoritevValue;
	private String nnstomarOpis;
	private String userComment;
	/**
	 * When null, isOpen returns true whatever open holds.
	 */
	private String NRacuna;
	private BigDecimal complete;
	private String mDeNaType;
	@Transient
	private Boolean filterForInvoiceGenerator;
	@Transient
	private Boolean excludeZeroAmount;
	private String workersChargeable;
	private String nnstomarDepartureCheck;
	private String nnstomarWorkers;
	private String serviceWorkType;
	@Transient
	private List<String> mStoritveVrstaList;
	private Long idVps;
	private String boatCoowner;
	private Long idImportBatch;
	private String kupciVrsta;
	private String mDeNaStevilka;
	private String mStoritveHideCancelled;
	@Transient
	private String ownerFilter;
	private String plovilaIme;
	private BigDecimal brutoTujaVrednost;
	private String owner;

	/**
	 * JPA creates entities through a no-argument constructor. Declaring the copy constructor
	 * removes Java's implicit default, so this one must stay.
	 */
	public VStoritve() {
	}

	/**
	 * Copies every instance field of other, including idStoritve, so the copy carries the same row
	 * id. It is a new object that JPA does not manage. Passing null throws NullPointerException at
	 * the first field read.
	 */
	public VStoritve(VStoritve other) {
		this.idStoritve = other.idStoritve;
		this.mStoritveInvoiced = other.mStoritveInvoiced;
		this.marinaAsFilterValue = other.marinaAsFilterValue;
		this.numberOfRows = other.numberOfRows;
		this.selectAllServices = other.selectAllServices;
		this.dateFromFilter = other.dateFromFilter;
		this.dateToFilter = other.dateToFilter;
		this.multiselectServiceCodeFilter = other.multiselectServiceCodeFilter;
		this.idLastnika = other.idLastnika;
		// Each list gets a new ArrayList holding the same elements, so adding to or removing from
		// the copy leaves other untouched. A null list stays null rather than becoming empty. The
		// same pattern applies to the other four lists.
		this.idStoritveList = other.idStoritveList == null ? null : new ArrayList<>(other.idStoritveList);
		this.idPlovila = other.idPlovila;
		this.sourceClass = other.sourceClass;
		this.idDn = other.idDn;
		this.ncard = other.ncard;
		this.idSaldkontEdit = other.idSaldkontEdit;
		this.filterServicesWithFilledAndEmptyEndDatesSeparately = other.filterServicesWithFilledAndEmptyEndDatesSeparately;
		this.serviceTypeFilter = other.serviceTypeFilter;
		this.showQuotes = other.showQuotes;
		this.doNotfilterByOwner = other.doNotfilterByOwner;
		this.nnlocationId = other.nnlocationId;
		this.kupciManager = other.kupciManager;
		this.mDeNaStatusIncludeList = other.mDeNaStatusIncludeList == null ? null : new ArrayList<>(other.mDeNaStatusIncludeList);
		this.mDeNaStatusExcludeList = other.mDeNaStatusExcludeList == null ? null : new ArrayList<>(other.mDeNaStatusExcludeList);
		this.storitevList = other.storitevList == null ? null : new ArrayList<>(other.storitevList);
		// BigDecimal and LocalDate values are immutable, so sharing these references between
		// original and copy is enough.
		this.brutoDomacaVrednost = other.brutoDomacaVrednost;
		this.nnstomarFilter = other.nnstomarFilter;
		this.storitev = other.storitev;
		this.additionalChargeDate = other.additionalChargeDate;
		this.datumOd = other.datumOd;
		this.nightsPrice = other.nightsPrice;
		this.datumDo = other.datumDo;
		this.creditDate = other.creditDate;
		this.creditFirstServicePart = other.creditFirstServicePart;
		this.idRezervacijeCharter = other.idRezervacijeCharter;
		this.idSaldkont = other.idSaldkont;
		this.doNotFilterRecurring = other.doNotFilterRecurring;
		this.open = other.open;
		this.custom = other.custom;
		this.showAllResults = other.showAllResults;
		this.calculatePrices = other.calculatePrices;
		this.tablePropertySetId = other.tablePropertySetId;
		this.mStoritveNotReversed = other.mStoritveNotReversed;
		this.mStoritveInvoicedAndNotReversed = other.mStoritveInvoicedAndNotReversed;
		this.vrsta = other.vrsta;
		this.defaultServiceAsStoritevValue = other.defaultServiceAsStoritevValue;
		this.nnstomarOpis = other.nnstomarOpis;
		this.userComment = other.userComment;
		this.NRacuna = other.NRacuna;
		this.complete = other.complete;
		this.mDeNaType = other.mDeNaType;
		this.filterForInvoiceGenerator = other.filterForInvoiceGenerator;
		this.excludeZeroAmount = other.excludeZeroAmount;
		this.workersChargeable = other.workersChargeable;
		this.nnstomarDepartureCheck = other.nnstomarDepartureCheck;
		this.nnstomarWorkers = other.nnstomarWorkers;
		this.serviceWorkType = other.serviceWorkType;
		this.mStoritveVrstaList = other.mStoritveVrstaList == null ? null : new ArrayList<>(other.mStoritveVrstaList);
		this.idVps = other.idVps;
		this.boatCoowner = other.boatCoowner;
		this.idImportBatch = other.idImportBatch;
		this.kupciVrsta = other.kupciVrsta;
		this.mDeNaStevilka = other.mDeNaStevilka;
		this.mStoritveHideCancelled = other.mStoritveHideCancelled;
		this.ownerFilter = other.ownerFilter;
		this.plovilaIme = other.plovilaIme;
		this.brutoTujaVrednost = other.brutoTujaVrednost;
		this.owner = other.owner;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	/**
	 * A Boolean check box with no Y/N mapping, unlike the String check boxes such as
	 * mStoritveHideCancelled.
	 */
	@FormProperties(captionKey = "M_STORITVE_INVOICED_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getmStoritveInvoiced() {
		return mStoritveInvoiced;
	}

	public void setmStoritveInvoiced(Boolean mStoritveInvoiced) {
		this.mStoritveInvoiced = mStoritveInvoiced;
	}

	public boolean isMarinaAsFilterValue() {
		return marinaAsFilterValue;
	}

	public void setMarinaAsFilterValue(boolean marinaAsFilterValue) {
		this.marinaAsFilterValue = marinaAsFilterValue;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public Boolean getSelectAllServices() {
		return selectAllServices;
	}

	public void setSelectAllServices(Boolean selectAllServices) {
		this.selectAllServices = selectAllServices;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDate dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	public Boolean getMultiselectServiceCodeFilter() {
		return multiselectServiceCodeFilter;
	}

	public void setMultiselectServiceCodeFilter(Boolean multiselectServiceCodeFilter) {
		this.multiselectServiceCodeFilter = multiselectServiceCodeFilter;
	}

	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * Like the other list accessors here, this getter returns the stored list itself, so changes
	 * made by the caller alter this object.
	 */
	public List<Long> getIdStoritveList() {
		return idStoritveList;
	}

	public void setIdStoritveList(List<Long> idStoritveList) {
		this.idStoritveList = idStoritveList;
	}

	@TableProperties(captionKey = "ID_PLOVILA", visible = false)
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Class<?> getSourceClass() {
		return sourceClass;
	}

	public void setSourceClass(Class<?> sourceClass) {
		this.sourceClass = sourceClass;
	}

	@TableProperties(captionKey = "ID_DN", visible = false)
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	@TableProperties(captionKey = "NCARD", visible = false)
	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
	}

	@TableProperties(captionKey = "ID_SALDKONT_EDIT_NS", visible = false)
	public Long getIdSaldkontEdit() {
		return idSaldkontEdit;
	}

	public void setIdSaldkontEdit(Long idSaldkontEdit) {
		this.idSaldkontEdit = idSaldkontEdit;
	}

	public Boolean getFilterServicesWithFilledAndEmptyEndDatesSeparately() {
		return filterServicesWithFilledAndEmptyEndDatesSeparately;
	}

	public void setFilterServicesWithFilledAndEmptyEndDatesSeparately(Boolean filterServicesWithFilledAndEmptyEndDatesSeparately) {
		this.filterServicesWithFilledAndEmptyEndDatesSeparately = filterServicesWithFilledAndEmptyEndDatesSeparately;
	}

	/**
	 * A transient filter offered as a combo box whose String key comes from the value property of
	 * NameValueData.
	 */
	@FormProperties(captionKey = "SERVICE_TYPE_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getServiceTypeFilter() {
		return serviceTypeFilter;
	}

	public void setServiceTypeFilter(String serviceTypeFilter) {
		this.serviceTypeFilter = serviceTypeFilter;
	}

	@FormProperties(captionKey = "SHOW_QUOTES_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowQuotes() {
		return showQuotes;
	}

	public void setShowQuotes(Boolean showQuotes) {
		this.showQuotes = showQuotes;
	}

	@FormProperties(captionKey = "DO_NOTFILTER_BY_OWNER_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDoNotfilterByOwner() {
		return doNotfilterByOwner;
	}

	public void setDoNotfilterByOwner(Boolean doNotfilterByOwner) {
		this.doNotfilterByOwner = doNotfilterByOwner;
	}

	/**
	 * Hidden in the table but editable in the form as a combo box keyed by a Long id.
	 */
	@TableProperties(captionKey = "NNLOCATION_ID", visible = false)
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "KUPCI_MANAGER_NS")
	@FormProperties(captionKey = "KUPCI_MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getKupciManager() {
		return kupciManager;
	}

	public void setKupciManager(String kupciManager) {
		this.kupciManager = kupciManager;
	}

	public List<String> getmDeNaStatusIncludeList() {
		return mDeNaStatusIncludeList;
	}

	public void setmDeNaStatusIncludeList(List<String> mDeNaStatusIncludeList) {
		this.mDeNaStatusIncludeList = mDeNaStatusIncludeList;
	}

	public List<String> getmDeNaStatusExcludeList() {
		return mDeNaStatusExcludeList;
	}

	public void setmDeNaStatusExcludeList(List<String> mDeNaStatusExcludeList) {
		this.mDeNaStatusExcludeList = mDeNaStatusExcludeList;
	}

	public List<String> getStoritevList() {
		return storitevList;
	}

	public void setStoritevList(List<String> storitevList) {
		this.storitevList = storitevList;
	}

	@TableProperties(captionKey = "BRUTO_DOMACA_VREDNOST")
	public BigDecimal getBrutoDomacaVrednost() {
		return brutoDomacaVrednost;
	}

	public void setBrutoDomacaVrednost(BigDecimal brutoDomacaVrednost) {
		this.brutoDomacaVrednost = brutoDomacaVrednost;
	}

	@FormProperties(captionKey = "NNSTOMAR_FILTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnstomarFilter() {
		return nnstomarFilter;
	}

	public void setNnstomarFilter(Long nnstomarFilter) {
		this.nnstomarFilter = nnstomarFilter;
	}

	/**
	 * The combo box keys this String by the bean's sifra property, not by an id.
	 */
	@TableProperties(captionKey = "STORITEV")
	@FormProperties(captionKey = "STORITEV", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@TableProperties(captionKey = "ADDITIONAL_CHARGE_DATE_NS")
	@FormProperties(captionKey = "ADDITIONAL_CHARGE_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getAdditionalChargeDate() {
		return additionalChargeDate;
	}

	public void setAdditionalChargeDate(LocalDate additionalChargeDate) {
		this.additionalChargeDate = additionalChargeDate;
	}

	@TableProperties(captionKey = "DATUM_OD")
	public LocalDate getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(LocalDate datumOd) {
		this.datumOd = datumOd;
	}

	@TableProperties(captionKey = "NIGHTS_PRICE")
	public String getNightsPrice() {
		return nightsPrice;
	}

	public void setNightsPrice(String nightsPrice) {
		this.nightsPrice = nightsPrice;
	}

	@TableProperties(captionKey = "DATUM_DO")
	public LocalDate getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDate datumDo) {
		this.datumDo = datumDo;
	}

	@TableProperties(captionKey = "CREDIT_DATE_NS")
	@FormProperties(captionKey = "CREDIT_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCreditDate() {
		return creditDate;
	}

	public void setCreditDate(LocalDate creditDate) {
		this.creditDate = creditDate;
	}

	@FormProperties(captionKey = "CREDIT_FIRST_SERVICE_PART_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreditFirstServicePart() {
		return creditFirstServicePart;
	}

	public void setCreditFirstServicePart(Boolean creditFirstServicePart) {
		this.creditFirstServicePart = creditFirstServicePart;
	}

	@TableProperties(captionKey = "ID_REZERVACIJE_CHARTER", visible = false)
	public Long getIdRezervacijeCharter() {
		return idRezervacijeCharter;
	}

	public void setIdRezervacijeCharter(Long idRezervacijeCharter) {
		this.idRezervacijeCharter = idRezervacijeCharter;
	}

	@TableProperties(captionKey = "INVOICE_NS", visible = false)
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public boolean isDoNotFilterRecurring() {
		return doNotFilterRecurring;
	}

	public void setDoNotFilterRecurring(boolean doNotFilterRecurring) {
		this.doNotFilterRecurring = doNotFilterRecurring;
	}

	/**
	 * Boolean.TRUE.equals avoids unboxing a null into a NullPointerException. Null and FALSE give
	 * false; only TRUE gives true. It does not look at open or NRacuna, so a row with
	 * mStoritveInvoiced TRUE and NRacuna null reports both isClosed and isOpen as true.
	 */
	public boolean isClosed() {
		return Boolean.TRUE.equals(mStoritveInvoiced);
	}

	/**
	 * True when the open flag is set or NRacuna is null. Example: open false with NRacuna "R1"
	 * gives false, while open false with NRacuna null gives true. So setOpen(false) alone cannot
	 * make isOpen return false for a row without NRacuna.
	 */
	public boolean isOpen() {
		return open || NRacuna == null;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	@TableProperties(captionKey = "CUSTOM_NS")
	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public Boolean getShowAllResults() {
		return showAllResults;
	}

	public void setShowAllResults(Boolean showAllResults) {
		this.showAllResults = showAllResults;
	}

	public boolean isCalculatePrices() {
		return calculatePrices;
	}

	public void setCalculatePrices(boolean calculatePrices) {
		this.calculatePrices = calculatePrices;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public Boolean getmStoritveNotReversed() {
		return mStoritveNotReversed;
	}

	public void setmStoritveNotReversed(Boolean mStoritveNotReversed) {
		this.mStoritveNotReversed = mStoritveNotReversed;
	}

	public Boolean getmStoritveInvoicedAndNotReversed() {
		return mStoritveInvoicedAndNotReversed;
	}

	public void setmStoritveInvoicedAndNotReversed(Boolean mStoritveInvoicedAndNotReversed) {
		this.mStoritveInvoicedAndNotReversed = mStoritveInvoicedAndNotReversed;
	}

	/**
	 * A null-safe primitive view of the same field that getmStoritveInvoicedAndNotReversed returns
	 * raw: null and FALSE give false, and only TRUE gives true.
	 */
	public boolean ismStoritveInvoicedAndNotReversed() {
		return Boolean.TRUE.equals(mStoritveInvoicedAndNotReversed);
	}

	@TableProperties(captionKey = "VRSTA")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public boolean isDefaultServiceAsStoritevValue() {
		return defaultServiceAsStoritevValue;
	}

	public void setDefaultServiceAsStoritevValue(boolean defaultServiceAsStoritevValue) {
		this.defaultServiceAsStoritevValue = defaultServiceAsStoritevValue;
	}

	@TableProperties(captionKey = "NNSTOMAR_OPIS")
	public String getNnstomarOpis() {
		return nnstomarOpis;
	}

	public void setNnstomarOpis(String nnstomarOpis) {
		this.nnstomarOpis = nnstomarOpis;
	}

	@TableProperties(captionKey = "USER_COMMENT_NS")
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	/**
	 * Under JavaBeans naming the property is NRacuna, not nRacuna, because decapitalize leaves
	 * names starting with two capitals unchanged.
	 */
	@TableProperties(captionKey = "NRACUNA")
	public String getNRacuna() {
		return NRacuna;
	}

	public void setNRacuna(String NRacuna) {
		this.NRacuna = NRacuna;
	}

	@TableProperties(captionKey = "COMPLETE")
	public BigDecimal getComplete() {
		return complete;
	}

	public void setComplete(BigDecimal complete) {
		this.complete = complete;
	}

	@TableProperties(captionKey = "M_DE_NA_TYPE_NS")
	public String getmDeNaType() {
		return mDeNaType;
	}

	public void setmDeNaType(String mDeNaType) {
		this.mDeNaType = mDeNaType;
	}

	public Boolean getFilterForInvoiceGenerator() {
		return filterForInvoiceGenerator;
	}

	public void setFilterForInvoiceGenerator(Boolean filterForInvoiceGenerator) {
		this.filterForInvoiceGenerator = filterForInvoiceGenerator;
	}

	public Boolean getExcludeZeroAmount() {
		return excludeZeroAmount;
	}

	public void setExcludeZeroAmount(Boolean excludeZeroAmount) {
		this.excludeZeroAmount = excludeZeroAmount;
	}

	@TableProperties(captionKey = "WORKERS_CHARGEABLE_NS")
	public String getWorkersChargeable() {
		return workersChargeable;
	}

	public void setWorkersChargeable(String workersChargeable) {
		this.workersChargeable = workersChargeable;
	}

	@TableProperties(captionKey = "NNSTOMAR_DEPARTURE_CHECK_NS")
	public String getNnstomarDepartureCheck() {
		return nnstomarDepartureCheck;
	}

	public void setNnstomarDepartureCheck(String nnstomarDepartureCheck) {
		this.nnstomarDepartureCheck = nnstomarDepartureCheck;
	}

	@TableProperties(captionKey = "NNSTOMAR_WORKERS_NS")
	public String getNnstomarWorkers() {
		return nnstomarWorkers;
	}

	public void setNnstomarWorkers(String nnstomarWorkers) {
		this.nnstomarWorkers = nnstomarWorkers;
	}

	@TableProperties(captionKey = "SERVICE_WORK_TYPE_NS")
	public String getServiceWorkType() {
		return serviceWorkType;
	}

	public void setServiceWorkType(String serviceWorkType) {
		this.serviceWorkType = serviceWorkType;
	}

	public List<String> getmStoritveVrstaList() {
		return mStoritveVrstaList;
	}

	public void setmStoritveVrstaList(List<String> mStoritveVrstaList) {
		this.mStoritveVrstaList = mStoritveVrstaList;
	}

	@TableProperties(captionKey = "ID_VPS", visible = false)
	public Long getIdVps() {
		return idVps;
	}

	public void setIdVps(Long idVps) {
		this.idVps = idVps;
	}

	@TableProperties(captionKey = "BOAT_COOWNER_NS")
	@FormProperties(captionKey = "BOAT_COOWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBoatCoowner() {
		return boatCoowner;
	}

	public void setBoatCoowner(String boatCoowner) {
		this.boatCoowner = boatCoowner;
	}

	@TableProperties(captionKey = "ID_IMPORT_BATCH_NS", visible = false)
	@FormProperties(captionKey = "ID_IMPORT_BATCH_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getIdImportBatch() {
		return idImportBatch;
	}

	public void setIdImportBatch(Long idImportBatch) {
		this.idImportBatch = idImportBatch;
	}

	@TableProperties(captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	@TableProperties(captionKey = "M_DE_NA_STEVILKA_NS")
	@FormProperties(captionKey = "M_DE_NA_STEVILKA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getmDeNaStevilka() {
		return mDeNaStevilka;
	}

	public void setmDeNaStevilka(String mDeNaStevilka) {
		this.mDeNaStevilka = mDeNaStevilka;
	}

	/**
	 * A persisted String column that the form edits as a check box writing "Y" or "N".
	 */
	@TableProperties(captionKey = "M_STORITVE_HIDE_CANCELLED")
	@FormProperties(captionKey = "M_STORITVE_HIDE_CANCELLED", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getmStoritveHideCancelled() {
		return mStoritveHideCancelled;
	}

	public void setmStoritveHideCancelled(String mStoritveHideCancelled) {
		this.mStoritveHideCancelled = mStoritveHideCancelled;
	}

	@FormProperties(captionKey = "OWNER_FILTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwnerFilter() {
		return ownerFilter;
	}

	public void setOwnerFilter(String ownerFilter) {
		this.ownerFilter = ownerFilter;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	/**
	 * Like brutoDomacaVrednost, this is a BigDecimal that must be compared with compareTo when
	 * scale may differ.
	 */
	@TableProperties(captionKey = "BRUTO_TUJA_VREDNOST_NS")
	public BigDecimal getBrutoTujaVrednost() {
		return brutoTujaVrednost;
	}

	public void setBrutoTujaVrednost(BigDecimal brutoTujaVrednost) {
		this.brutoTujaVrednost = brutoTujaVrednost;
	}

	@TableProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Derived from the nightsPrice string on every call; how each string maps to true or false is
	 * decided by StringUtils.getBoolFromEngStr.
	 */
	public boolean isNightsPrice() {
		return StringUtils.getBoolFromEngStr(nightsPrice);
	}

	/**
	 * True only when idLastnika is non-null; for example, idLastnika = 3 gives true.
	 */
	public boolean isOwnerKnown() {
		return idLastnika != null;
	}

	/**
	 * Same test as isOwnerKnown, but on idPlovila.
	 */
	public boolean isVesselKnown() {
		return idPlovila != null;
	}

	/**
	 * Returns the row id as an Object. An instance whose idStoritve has not been set returns null.
	 */
	public Object getValue() {
		return idStoritve;
	}

	/**
	 * Returns nnstomarOpis, not the storitev code, so a row with a null description yields null
	 * here and from getInternalDesc.
	 */
	public String getName() {
		return nnstomarOpis;
	}

	public String getInternalDesc() {
		return nnstomarOpis;
	}
}
