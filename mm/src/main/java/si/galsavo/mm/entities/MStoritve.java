/*
 * Maps one MSTORITVE row with many pricing, discount, date, comment and link columns. Its getter
 * annotations tell the shared UI how each property is captioned in tables and edited in forms,
 * including combo boxes whose items come from other beans. Every BigDecimal column is declared
 * with precision 19 and scale 6. A few values are derived on each call rather than stored: auto
 * pricing from the auto string, open state from NRacuna, a known work order from idDn, and a new
 * entry from a missing id. The copy constructor and copy duplicate a row field by field, and the
 * nested enums supply codes for vrsta, service-type filtering and calculating.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "MSTORITVE")
public class MStoritve implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the database on insert (IDENTITY) and null until then. isNewEntry and equals both
	 * depend on that null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idStoritve;
	/**
	 * Values read back may carry scale 6, and BigDecimal.equals treats 2.5 and 2.500000 as
	 * different. Compare amounts with compareTo or signum, as
	 * areAllPurposesForNonZeroDiscountsInserted does.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal kolicina;
	private String vrsta;
	private String storitev;
	private String previousUserComment;
	private String nnstomarOpis;
	@Column(precision = 19, scale = 6)
	private BigDecimal price;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoServiceValue;
	private Long idOwnerSignature;
	private Long idLastnika;
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumOd;
	private Long idWebCall;
	private Long idRezervacijeCharter;
	private Long idPlovila;
	/**
	 * A primitive boolean column, so it reads false by default and can never hold null, unlike the
	 * Boolean flags further down.
	 */
	private boolean keepDateAndTimeValuesOnServiceChange;
	@Transient
	private Long nnstomarFilter;
	/**
	 * casOd and casDo hold date and time as LocalDateTime alongside the Date-typed datumOd and
	 * datumDo. Nothing in this class converts between the two pairs, so each pair is set
	 * separately.
	 */
	private LocalDateTime casOd;
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumDo;
	private LocalDateTime casDo;
	private Long idPrivez;
	private Long idDn;
	private LocalDate datumOdDate;
	private String nnstomarNgrupa;
	private Long idRezervacije;
	private Long idVps;
	private Long idImportBatch;
	@Transient
	private boolean newEntry;
	/**
	 * Holds "D" or "N" as written by the AUTO check box or by setAutoPrice; isAutoPrice and
	 * isManualPrice read it.
	 */
	private String auto;
	private Long ncard;
	/**
	 * While NRacuna is null, isOpen returns true.
	 */
	private String NRacuna;
	@Temporal(TemporalType.TIMESTAMP)
	private Date datum;
	private String komentar;
	@Column(precision = 19, scale = 6)
	private BigDecimal znesek;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoTujaCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoTujaCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoDomacaVrednost;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoDomacaVrednost;
	@Column(precision = 19, scale = 6)
	private BigDecimal tecajp;
	private Long idServiceGroupTemplate;
	private Long nnlocationId;
	@Transient
	private boolean open;
	private Integer numberOfDays;
	private String payer;
	private Long idLastnikLease;
	private String leaseOwner;
	private Long idSaldkontLease;
	private String valuta;
	/**
	 * manualPrice and autoPrice are assigned only by copy. Their accessors read and write the
	 * persisted auto string instead, so auto is the single source of the pricing mode.
	 */
	@Transient
	private boolean manualPrice;
	@Transient
	private boolean workOrderKnown;
	private String workersChargeable;
	@Column(precision = 19, scale = 6)
	private BigDecimal davek;
	private String domacaValuta;
	@Transient
	private boolean autoPrice;
	private String timekat;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoCenaFinal;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoCenaFinal;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoCenaUnitFinal;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoCenaUnitFinal;
	private String userComment;
	private String originalCommentWithoutUserComment;
	@Column(precision = 19, scale = 6)
	private BigDecimal discountByUnit;
	@Column(precision = 19, scale = 6)
	private BigDecimal discountByUnit1;
	@Column(precision = 19, scale = 6)
	private BigDecimal discountByUnit2;
	private Long idDavek;
	private String kat;
	@Column(precision = 19, scale = 6)
	private BigDecimal popust;
	private String complete;
	private String dodatnaStoritev;
	@Column(precision = 19, scale = 6)
	private BigDecimal serviceCost;
	/**
	 * Mapped to the X_SORT column rather than to a column named after the field.
	 */
	@Column(name = "X_SORT")
	private String sort;
	private String subleasePayment;
	@Temporal(TemporalType.TIMESTAMP)
	private Date serviceTime;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoServiceValueFromNetoWithoutDiscounts;
	@Column(precision = 19, scale = 6)
	private BigDecimal kolicinaInstr;
	@Column(precision = 19, scale = 6)
	private BigDecimal popust1;
	@Column(precision = 19, scale = 6)
	private BigDecimal popustBrutoDomacaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal znesekPopustNaEnotoFromYachtClub;
	@Column(precision = 19, scale = 6)
	private BigDecimal znesekPopustNaEnoto;
	/**
	 * Boxed Booleans such as keepDiscountByUnit1, keepDiscountByUnit2, takeBerthFromBoat and
	 * updateCharterReservation can be null as well as true or false. Unboxing a null into a
	 * boolean throws NullPointerException, so check for null first.
	 */
	private Boolean keepDiscountByUnit1;
	private Long namenp1;
	private Boolean keepDiscountByUnit2;
	private Long namenp2;
	private Long namenp;
	private Boolean takeBerthFromBoat;
	@Column(precision = 19, scale = 6)
	private BigDecimal popust2;
	private String serviceComment;
	@Column(precision = 19, scale = 6)
	private BigDecimal discountsSum;
	/**
	 * reservationCharterKnown and recurring are plain non-persisted state, returned as last set
	 * and false on a fresh instance.
	 */
	@Transient
	private boolean reservationCharterKnown;
	@Transient
	private boolean recurring;
	private LocalDate datumDoDate;
	private Boolean updateCharterReservation;
	@Column(precision = 19, scale = 6)
	private BigDecimal divideAmount;
	private LocalDate ownerSignatureDate;
	private String calculating;
	private String provizija;
	private String profitCenter;
	private Long idLastnikaOrg;
	private Long idPogodbe;
	private Long idSaldkont;
	/**
	 * Not persisted; it only carries a flag between callers of this object.
	 */
	@Transient
	private boolean showServiceForm;

	@TableProperties(captionKey = "KOLICINA")
	@FormProperties(captionKey = "KOLICINA", inputType = InputType.NUMBER)
	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	@TableProperties(captionKey = "VRSTA")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	/**
	 * Edited through a combo of MNnstomar beans; the chosen bean's String sifra is stored here.
	 */
	@TableProperties(captionKey = "STORITEV")
	@FormProperties(captionKey = "STORITEV", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@TableProperties(captionKey = "PREVIOUS_USER_COMMENT")
	public String getPreviousUserComment() {
		return previousUserComment;
	}

	public void setPreviousUserComment(String previousUserComment) {
		this.previousUserComment = previousUserComment;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	@TableProperties(captionKey = "NNSTOMAR_OPIS")
	public String getNnstomarOpis() {
		return nnstomarOpis;
	}

	public void setNnstomarOpis(String nnstomarOpis) {
		this.nnstomarOpis = nnstomarOpis;
	}

	@TableProperties(captionKey = "PRICE")
	@FormProperties(captionKey = "PRICE", inputType = InputType.NUMBER)
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@TableProperties(captionKey = "BRUTO_SERVICE_VALUE")
	public BigDecimal getBrutoServiceValue() {
		return brutoServiceValue;
	}

	public void setBrutoServiceValue(BigDecimal brutoServiceValue) {
		this.brutoServiceValue = brutoServiceValue;
	}

	@TableProperties(captionKey = "ID_OWNER_SIGNATURE")
	public Long getIdOwnerSignature() {
		return idOwnerSignature;
	}

	public void setIdOwnerSignature(Long idOwnerSignature) {
		this.idOwnerSignature = idOwnerSignature;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * Unlike casOd, no dateShowType is given here, so the form uses the annotation's default
	 * display even though the column keeps a time part.
	 */
	@TableProperties(captionKey = "DATUM_OD")
	@FormProperties(captionKey = "DATUM_OD", fieldType = FieldType.DATE_FIELD)
	public Date getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "ID_REZERVACIJE_CHARTER")
	public Long getIdRezervacijeCharter() {
		return idRezervacijeCharter;
	}

	public void setIdRezervacijeCharter(Long idRezervacijeCharter) {
		this.idRezervacijeCharter = idRezervacijeCharter;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "KEEP_DATE_AND_TIME_VALUES_ON_SERVICE_CHANGE")
	public boolean isKeepDateAndTimeValuesOnServiceChange() {
		return keepDateAndTimeValuesOnServiceChange;
	}

	public void setKeepDateAndTimeValuesOnServiceChange(boolean keepDateAndTimeValuesOnServiceChange) {
		this.keepDateAndTimeValuesOnServiceChange = keepDateAndTimeValuesOnServiceChange;
	}

	/**
	 * Form-only filter. The chosen Nnstofilter's Long id is kept here and is never saved with the
	 * row.
	 */
	@FormProperties(captionKey = "NNSTOMAR_FILTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnstomarFilter() {
		return nnstomarFilter;
	}

	public void setNnstomarFilter(Long nnstomarFilter) {
		this.nnstomarFilter = nnstomarFilter;
	}

	/**
	 * DATE_AND_TIME lets the form edit the time part as well, matching the LocalDateTime type.
	 */
	@TableProperties(captionKey = "CAS_OD")
	@FormProperties(captionKey = "CAS_OD", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getCasOd() {
		return casOd;
	}

	public void setCasOd(LocalDateTime casOd) {
		this.casOd = casOd;
	}

	@TableProperties(captionKey = "DATUM_DO")
	@FormProperties(captionKey = "DATUM_DO", fieldType = FieldType.DATE_FIELD)
	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}

	@TableProperties(captionKey = "CAS_DO")
	@FormProperties(captionKey = "CAS_DO", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getCasDo() {
		return casDo;
	}

	public void setCasDo(LocalDateTime casDo) {
		this.casDo = casDo;
	}

	/**
	 * The combo lists Nnprivez beans keyed by their idPrivez property, and the Long key is stored
	 * here.
	 */
	@TableProperties(captionKey = "ID_PRIVEZ")
	@FormProperties(captionKey = "ID_PRIVEZ", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "ID_DN")
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	/**
	 * A LocalDate column separate from the Date-typed datumOd; each is set on its own.
	 */
	@TableProperties(captionKey = "DATUM_OD_DATE")
	public LocalDate getDatumOdDate() {
		return datumOdDate;
	}

	public void setDatumOdDate(LocalDate datumOdDate) {
		this.datumOdDate = datumOdDate;
	}

	@TableProperties(captionKey = "NNSTOMAR_NGRUPA")
	public String getNnstomarNgrupa() {
		return nnstomarNgrupa;
	}

	public void setNnstomarNgrupa(String nnstomarNgrupa) {
		this.nnstomarNgrupa = nnstomarNgrupa;
	}

	@TableProperties(captionKey = "ID_REZERVACIJE")
	public Long getIdRezervacije() {
		return idRezervacije;
	}

	public void setIdRezervacije(Long idRezervacije) {
		this.idRezervacije = idRezervacije;
	}

	@TableProperties(captionKey = "ID_VPS")
	public Long getIdVps() {
		return idVps;
	}

	public void setIdVps(Long idVps) {
		this.idVps = idVps;
	}

	/**
	 * True when flagged explicitly or while idStoritve is still null. setNewEntry(false) therefore
	 * cannot make an unsaved row count as existing.
	 */
	public boolean isNewEntry() {
		return newEntry || idStoritve == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * Ticked maps to "D" and unticked to "N", the same strings setAutoPrice writes, so the form
	 * and isAutoPrice agree.
	 */
	@TableProperties(captionKey = "AUTO")
	@FormProperties(captionKey = "AUTO", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"D", "N"}, checkBoxMapClass = String.class)
	public String getAuto() {
		return auto;
	}

	public void setAuto(String auto) {
		this.auto = auto;
	}

	@TableProperties(captionKey = "NCARD")
	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
	}

	@TableProperties(captionKey = "NRACUNA")
	public String getNRacuna() {
		return NRacuna;
	}

	public void setNRacuna(String NRacuna) {
		this.NRacuna = NRacuna;
	}

	@TableProperties(captionKey = "DATUM")
	@FormProperties(captionKey = "DATUM", fieldType = FieldType.DATE_FIELD)
	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	/**
	 * Besides the default table and form annotations, komentar also belongs to the property set
	 * with id QUICK_INPUT_PROPERTY_SET_ID, where it carries only its caption key.
	 */
	@TableProperties(captionKey = "KOMENTAR")
	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	@FormPropertiesSet(id = "QUICK_INPUT_PROPERTY_SET_ID", formProperties = @FormProperties(captionKey = "KOMENTAR"))
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@TableProperties(captionKey = "ZNESEK")
	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	@TableProperties(captionKey = "BRUTO_CENA")
	@FormProperties(captionKey = "BRUTO_CENA", inputType = InputType.NUMBER)
	public BigDecimal getBrutoCena() {
		return brutoCena;
	}

	public void setBrutoCena(BigDecimal brutoCena) {
		this.brutoCena = brutoCena;
	}

	@TableProperties(captionKey = "BRUTO_TUJA_CENA")
	@FormProperties(captionKey = "BRUTO_TUJA_CENA", inputType = InputType.NUMBER)
	public BigDecimal getBrutoTujaCena() {
		return brutoTujaCena;
	}

	public void setBrutoTujaCena(BigDecimal brutoTujaCena) {
		this.brutoTujaCena = brutoTujaCena;
	}

	@TableProperties(captionKey = "NETO_TUJA_CENA")
	@FormProperties(captionKey = "NETO_TUJA_CENA", inputType = InputType.NUMBER)
	public BigDecimal getNetoTujaCena() {
		return netoTujaCena;
	}

	public void setNetoTujaCena(BigDecimal netoTujaCena) {
		this.netoTujaCena = netoTujaCena;
	}

	@TableProperties(captionKey = "NETO_DOMACA_VREDNOST")
	public BigDecimal getNetoDomacaVrednost() {
		return netoDomacaVrednost;
	}

	public void setNetoDomacaVrednost(BigDecimal netoDomacaVrednost) {
		this.netoDomacaVrednost = netoDomacaVrednost;
	}

	@TableProperties(captionKey = "BRUTO_DOMACA_VREDNOST")
	public BigDecimal getBrutoDomacaVrednost() {
		return brutoDomacaVrednost;
	}

	public void setBrutoDomacaVrednost(BigDecimal brutoDomacaVrednost) {
		this.brutoDomacaVrednost = brutoDomacaVrednost;
	}

	@TableProperties(captionKey = "TECAJP")
	public BigDecimal getTecajp() {
		return tecajp;
	}

	public void setTecajp(BigDecimal tecajp) {
		this.tecajp = tecajp;
	}

	/**
	 * The combo lists VServiceGroupTemplate beans by their Long id.
	 */
	@TableProperties(captionKey = "ID_SERVICE_GROUP_TEMPLATE")
	@FormProperties(captionKey = "ID_SERVICE_GROUP_TEMPLATE", fieldType = FieldType.COMBO_BOX, beanClass = VServiceGroupTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdServiceGroupTemplate() {
		return idServiceGroupTemplate;
	}

	public void setIdServiceGroupTemplate(Long idServiceGroupTemplate) {
		this.idServiceGroupTemplate = idServiceGroupTemplate;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Returns true when the open flag is set, regardless of NRacuna. With the flag false, it
	 * returns true only while NRacuna is null, so any recorded NRacuna makes an unflagged row not
	 * open.
	 */
	public boolean isOpen() {
		return open || NRacuna == null;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * A boxed Integer column, so it can be null when no day count was entered.
	 */
	@TableProperties(captionKey = "NUMBER_OF_DAYS")
	@FormProperties(captionKey = "NUMBER_OF_DAYS", inputType = InputType.NUMBER)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	@TableProperties(captionKey = "PAYER")
	@FormProperties(captionKey = "PAYER")
	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	@TableProperties(captionKey = "ID_LASTNIK_LEASE")
	public Long getIdLastnikLease() {
		return idLastnikLease;
	}

	public void setIdLastnikLease(Long idLastnikLease) {
		this.idLastnikLease = idLastnikLease;
	}

	@TableProperties(captionKey = "LEASE_OWNER")
	@FormProperties(captionKey = "LEASE_OWNER")
	public String getLeaseOwner() {
		return leaseOwner;
	}

	public void setLeaseOwner(String leaseOwner) {
		this.leaseOwner = leaseOwner;
	}

	@TableProperties(captionKey = "VALUTA")
	public String getValuta() {
		return valuta;
	}

	public void setValuta(String valuta) {
		this.valuta = valuta;
	}

	/**
	 * Defined as the negation of isAutoPrice, so a null or unexpected auto value counts as manual.
	 */
	public boolean isManualPrice() {
		return !isAutoPrice();
	}

	/**
	 * Writes through setAutoPrice: setManualPrice(true) stores "N" in auto, and
	 * setManualPrice(false) stores "D".
	 */
	public void setManualPrice(boolean manualPrice) {
		setAutoPrice(!manualPrice);
	}

	/**
	 * Derived only from whether idDn is set.
	 */
	public boolean isWorkOrderKnown() {
		return idDn != null;
	}

	public void setWorkOrderKnown(boolean workOrderKnown) {
		this.workOrderKnown = workOrderKnown;
	}

	/**
	 * This check box uses "Y" and "N", unlike auto, which uses "D" and "N", so the two strings
	 * must not be tested against the same constant.
	 */
	@TableProperties(captionKey = "WORKERS_CHARGEABLE")
	@FormProperties(captionKey = "WORKERS_CHARGEABLE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getWorkersChargeable() {
		return workersChargeable;
	}

	public void setWorkersChargeable(String workersChargeable) {
		this.workersChargeable = workersChargeable;
	}

	/**
	 * davek is a free number input, separate from idDavek, which picks an SDavek through its own
	 * combo.
	 */
	@TableProperties(captionKey = "DAVEK")
	@FormProperties(captionKey = "DAVEK", inputType = InputType.NUMBER)
	public BigDecimal getDavek() {
		return davek;
	}

	public void setDavek(BigDecimal davek) {
		this.davek = davek;
	}

	@TableProperties(captionKey = "DOMACA_VALUTA")
	@FormProperties(captionKey = "DOMACA_VALUTA")
	public String getDomacaValuta() {
		return domacaValuta;
	}

	public void setDomacaValuta(String domacaValuta) {
		this.domacaValuta = domacaValuta;
	}

	/**
	 * Only the exact string "D" means automatic pricing. "N", null or a lowercase "d" all return
	 * false.
	 */
	public boolean isAutoPrice() {
		return "D".equals(auto);
	}

	/**
	 * Always stores a non-null "D" or "N", replacing whatever the AUTO check box last wrote.
	 */
	public void setAutoPrice(boolean autoPrice) {
		this.auto = autoPrice ? "D" : "N";
	}

	/**
	 * timekat and kat both draw their combo items from MNnkateg and store the chosen String idKat.
	 */
	@TableProperties(captionKey = "TIMEKAT")
	@FormProperties(captionKey = "TIMEKAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "idKat")
	public String getTimekat() {
		return timekat;
	}

	public void setTimekat(String timekat) {
		this.timekat = timekat;
	}

	@TableProperties(captionKey = "NETO_CENA")
	@FormProperties(captionKey = "NETO_CENA", inputType = InputType.NUMBER)
	public BigDecimal getNetoCena() {
		return netoCena;
	}

	public void setNetoCena(BigDecimal netoCena) {
		this.netoCena = netoCena;
	}

	/**
	 * The four *Final price fields are plain number inputs. Nothing in this class computes them
	 * from netoCena, brutoCena or the discounts.
	 */
	@TableProperties(captionKey = "NETO_CENA_FINAL")
	@FormProperties(captionKey = "NETO_CENA_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getNetoCenaFinal() {
		return netoCenaFinal;
	}

	public void setNetoCenaFinal(BigDecimal netoCenaFinal) {
		this.netoCenaFinal = netoCenaFinal;
	}

	@TableProperties(captionKey = "BRUTO_CENA_FINAL")
	@FormProperties(captionKey = "BRUTO_CENA_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getBrutoCenaFinal() {
		return brutoCenaFinal;
	}

	public void setBrutoCenaFinal(BigDecimal brutoCenaFinal) {
		this.brutoCenaFinal = brutoCenaFinal;
	}

	@TableProperties(captionKey = "NETO_CENA_UNIT_FINAL")
	@FormProperties(captionKey = "NETO_CENA_UNIT_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getNetoCenaUnitFinal() {
		return netoCenaUnitFinal;
	}

	public void setNetoCenaUnitFinal(BigDecimal netoCenaUnitFinal) {
		this.netoCenaUnitFinal = netoCenaUnitFinal;
	}

	@TableProperties(captionKey = "BRUTO_CENA_UNIT_FINAL")
	@FormProperties(captionKey = "BRUTO_CENA_UNIT_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getBrutoCenaUnitFinal() {
		return brutoCenaUnitFinal;
	}

	public void setBrutoCenaUnitFinal(BigDecimal brutoCenaUnitFinal) {
		this.brutoCenaUnitFinal = brutoCenaUnitFinal;
	}

	@TableProperties(captionKey = "USER_COMMENT")
	@FormProperties(captionKey = "USER_COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	@TableProperties(captionKey = "ORIGINAL_COMMENT_WITHOUT_USER_COMMENT")
	public String getOriginalCommentWithoutUserComment() {
		return originalCommentWithoutUserComment;
	}

	public void setOriginalCommentWithoutUserComment(String originalCommentWithoutUserComment) {
		this.originalCommentWithoutUserComment = originalCommentWithoutUserComment;
	}

	@TableProperties(captionKey = "DISCOUNT_BY_UNIT")
	@FormProperties(captionKey = "DISCOUNT_BY_UNIT", inputType = InputType.NUMBER)
	public BigDecimal getDiscountByUnit() {
		return discountByUnit;
	}

	public void setDiscountByUnit(BigDecimal discountByUnit) {
		this.discountByUnit = discountByUnit;
	}

	@TableProperties(captionKey = "DISCOUNT_BY_UNIT1")
	@FormProperties(captionKey = "DISCOUNT_BY_UNIT1", inputType = InputType.NUMBER)
	public BigDecimal getDiscountByUnit1() {
		return discountByUnit1;
	}

	public void setDiscountByUnit1(BigDecimal discountByUnit1) {
		this.discountByUnit1 = discountByUnit1;
	}

	@TableProperties(captionKey = "DISCOUNT_BY_UNIT2")
	@FormProperties(captionKey = "DISCOUNT_BY_UNIT2", inputType = InputType.NUMBER)
	public BigDecimal getDiscountByUnit2() {
		return discountByUnit2;
	}

	public void setDiscountByUnit2(BigDecimal discountByUnit2) {
		this.discountByUnit2 = discountByUnit2;
	}

	/**
	 * Uses the same SDavek combo, keyed by the Long id, as MNnstomarDavek.idDavek.
	 */
	@TableProperties(captionKey = "ID_DAVEK")
	@FormProperties(captionKey = "ID_DAVEK", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@TableProperties(captionKey = "KAT")
	@FormProperties(captionKey = "KAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "idKat")
	public String getKat() {
		return kat;
	}

	public void setKat(String kat) {
		this.kat = kat;
	}

	@TableProperties(captionKey = "POPUST")
	@FormProperties(captionKey = "POPUST", inputType = InputType.NUMBER)
	public BigDecimal getPopust() {
		return popust;
	}

	public void setPopust(BigDecimal popust) {
		this.popust = popust;
	}

	/**
	 * The combo takes NameValueData items and stores their String value property.
	 */
	@TableProperties(captionKey = "COMPLETE")
	@FormProperties(captionKey = "COMPLETE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	@TableProperties(captionKey = "DODATNA_STORITEV")
	@FormProperties(captionKey = "DODATNA_STORITEV", fieldType = FieldType.COMBO_BOX, beanClass = Nndodatki.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDodatnaStoritev() {
		return dodatnaStoritev;
	}

	public void setDodatnaStoritev(String dodatnaStoritev) {
		this.dodatnaStoritev = dodatnaStoritev;
	}

	@TableProperties(captionKey = "SERVICE_COST")
	@FormProperties(captionKey = "SERVICE_COST", inputType = InputType.NUMBER)
	public BigDecimal getServiceCost() {
		return serviceCost;
	}

	public void setServiceCost(BigDecimal serviceCost) {
		this.serviceCost = serviceCost;
	}

	@TableProperties(captionKey = "SORT")
	@FormProperties(captionKey = "SORT")
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * The chosen Nncard's idCards is kept here as a String, separate from the Long ncard column.
	 */
	@TableProperties(captionKey = "SUBLEASE_PAYMENT")
	@FormProperties(captionKey = "SUBLEASE_PAYMENT", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getSubleasePayment() {
		return subleasePayment;
	}

	public void setSubleasePayment(String subleasePayment) {
		this.subleasePayment = subleasePayment;
	}

	@TableProperties(captionKey = "SERVICE_TIME")
	@FormProperties(captionKey = "SERVICE_TIME", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public Date getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(Date serviceTime) {
		this.serviceTime = serviceTime;
	}

	@TableProperties(captionKey = "BRUTO_SERVICE_VALUE_FROM_NETO_WITHOUT_DISCOUNTS")
	public BigDecimal getBrutoServiceValueFromNetoWithoutDiscounts() {
		return brutoServiceValueFromNetoWithoutDiscounts;
	}

	public void setBrutoServiceValueFromNetoWithoutDiscounts(BigDecimal brutoServiceValueFromNetoWithoutDiscounts) {
		this.brutoServiceValueFromNetoWithoutDiscounts = brutoServiceValueFromNetoWithoutDiscounts;
	}

	@TableProperties(captionKey = "KOLICINA_INSTR")
	@FormProperties(captionKey = "KOLICINA_INSTR", inputType = InputType.NUMBER)
	public BigDecimal getKolicinaInstr() {
		return kolicinaInstr;
	}

	public void setKolicinaInstr(BigDecimal kolicinaInstr) {
		this.kolicinaInstr = kolicinaInstr;
	}

	@TableProperties(captionKey = "POPUST1")
	@FormProperties(captionKey = "POPUST1", inputType = InputType.NUMBER)
	public BigDecimal getPopust1() {
		return popust1;
	}

	public void setPopust1(BigDecimal popust1) {
		this.popust1 = popust1;
	}

	@TableProperties(captionKey = "POPUST_BRUTO_DOMACA_VALUTA")
	@FormProperties(captionKey = "POPUST_BRUTO_DOMACA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getPopustBrutoDomacaValuta() {
		return popustBrutoDomacaValuta;
	}

	public void setPopustBrutoDomacaValuta(BigDecimal popustBrutoDomacaValuta) {
		this.popustBrutoDomacaValuta = popustBrutoDomacaValuta;
	}

	@TableProperties(captionKey = "ZNESEK_POPUST_NA_ENOTO_FROM_YACHT_CLUB")
	public BigDecimal getZnesekPopustNaEnotoFromYachtClub() {
		return znesekPopustNaEnotoFromYachtClub;
	}

	public void setZnesekPopustNaEnotoFromYachtClub(BigDecimal znesekPopustNaEnotoFromYachtClub) {
		this.znesekPopustNaEnotoFromYachtClub = znesekPopustNaEnotoFromYachtClub;
	}

	@TableProperties(captionKey = "ZNESEK_POPUST_NA_ENOTO")
	public BigDecimal getZnesekPopustNaEnoto() {
		return znesekPopustNaEnoto;
	}

	public void setZnesekPopustNaEnoto(BigDecimal znesekPopustNaEnoto) {
		this.znesekPopustNaEnoto = znesekPopustNaEnoto;
	}

	@TableProperties(captionKey = "KEEP_DISCOUNT_BY_UNIT1")
	public Boolean getKeepDiscountByUnit1() {
		return keepDiscountByUnit1;
	}

	public void setKeepDiscountByUnit1(Boolean keepDiscountByUnit1) {
		this.keepDiscountByUnit1 = keepDiscountByUnit1;
	}

	/**
	 * namenp1 pairs with popust1 in areAllPurposesForNonZeroDiscountsInserted. Its combo stores
	 * the chosen Nnamenpopust sifra as a Long.
	 */
	@TableProperties(captionKey = "NAMENP1")
	@FormProperties(captionKey = "NAMENP1", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getNamenp1() {
		return namenp1;
	}

	public void setNamenp1(Long namenp1) {
		this.namenp1 = namenp1;
	}

	@TableProperties(captionKey = "KEEP_DISCOUNT_BY_UNIT2")
	public Boolean getKeepDiscountByUnit2() {
		return keepDiscountByUnit2;
	}

	public void setKeepDiscountByUnit2(Boolean keepDiscountByUnit2) {
		this.keepDiscountByUnit2 = keepDiscountByUnit2;
	}

	@TableProperties(captionKey = "NAMENP2")
	@FormProperties(captionKey = "NAMENP2", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getNamenp2() {
		return namenp2;
	}

	public void setNamenp2(Long namenp2) {
		this.namenp2 = namenp2;
	}

	/**
	 * namenp pairs with popust, just as namenp1 and namenp2 pair with popust1 and popust2.
	 */
	@TableProperties(captionKey = "NAMENP")
	@FormProperties(captionKey = "NAMENP", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getNamenp() {
		return namenp;
	}

	public void setNamenp(Long namenp) {
		this.namenp = namenp;
	}

	@TableProperties(captionKey = "TAKE_BERTH_FROM_BOAT")
	public Boolean getTakeBerthFromBoat() {
		return takeBerthFromBoat;
	}

	public void setTakeBerthFromBoat(Boolean takeBerthFromBoat) {
		this.takeBerthFromBoat = takeBerthFromBoat;
	}

	@TableProperties(captionKey = "POPUST2")
	@FormProperties(captionKey = "POPUST2", inputType = InputType.NUMBER)
	public BigDecimal getPopust2() {
		return popust2;
	}

	public void setPopust2(BigDecimal popust2) {
		this.popust2 = popust2;
	}

	@TableProperties(captionKey = "SERVICE_COMMENT")
	@FormProperties(captionKey = "SERVICE_COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getServiceComment() {
		return serviceComment;
	}

	public void setServiceComment(String serviceComment) {
		this.serviceComment = serviceComment;
	}

	@TableProperties(captionKey = "DISCOUNTS_SUM")
	public BigDecimal getDiscountsSum() {
		return discountsSum;
	}

	public void setDiscountsSum(BigDecimal discountsSum) {
		this.discountsSum = discountsSum;
	}

	public boolean isReservationCharterKnown() {
		return reservationCharterKnown;
	}

	public void setReservationCharterKnown(boolean reservationCharterKnown) {
		this.reservationCharterKnown = reservationCharterKnown;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	@TableProperties(captionKey = "DATUM_DO_DATE")
	public LocalDate getDatumDoDate() {
		return datumDoDate;
	}

	public void setDatumDoDate(LocalDate datumDoDate) {
		this.datumDoDate = datumDoDate;
	}

	@TableProperties(captionKey = "UPDATE_CHARTER_RESERVATION")
	public Boolean getUpdateCharterReservation() {
		return updateCharterReservation;
	}

	public void setUpdateCharterReservation(Boolean updateCharterReservation) {
		this.updateCharterReservation = updateCharterReservation;
	}

	/**
	 * A plain number input; nothing in this class divides any amount by it.
	 */
	@TableProperties(captionKey = "DIVIDE_AMOUNT")
	@FormProperties(captionKey = "DIVIDE_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getDivideAmount() {
		return divideAmount;
	}

	public void setDivideAmount(BigDecimal divideAmount) {
		this.divideAmount = divideAmount;
	}

	@TableProperties(captionKey = "OWNER_SIGNATURE_DATE")
	@FormProperties(captionKey = "OWNER_SIGNATURE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getOwnerSignatureDate() {
		return ownerSignatureDate;
	}

	public void setOwnerSignatureDate(LocalDate ownerSignatureDate) {
		this.ownerSignatureDate = ownerSignatureDate;
	}

	/**
	 * The combo takes NameValueData items and stores their String value, such as the entries that
	 * CalculatingType.getAvailableTypes builds.
	 */
	@TableProperties(captionKey = "CALCULATING")
	@FormProperties(captionKey = "CALCULATING", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCalculating() {
		return calculating;
	}

	public void setCalculating(String calculating) {
		this.calculating = calculating;
	}

	@TableProperties(captionKey = "PROVIZIJA")
	@FormProperties(captionKey = "PROVIZIJA")
	public String getProvizija() {
		return provizija;
	}

	public void setProvizija(String provizija) {
		this.provizija = provizija;
	}

	/**
	 * The combo lists Nnpc beans and stores the chosen String sifra.
	 */
	@TableProperties(captionKey = "PROFIT_CENTER")
	@FormProperties(captionKey = "PROFIT_CENTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getProfitCenter() {
		return profitCenter;
	}

	public void setProfitCenter(String profitCenter) {
		this.profitCenter = profitCenter;
	}

	/**
	 * The combo lists Kupci beans and stores the chosen Long id.
	 */
	@TableProperties(captionKey = "ID_LASTNIKA_ORG")
	@FormProperties(captionKey = "ID_LASTNIKA_ORG", fieldType = FieldType.COMBO_BOX, beanClass = Kupci.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLastnikaOrg() {
		return idLastnikaOrg;
	}

	public void setIdLastnikaOrg(Long idLastnikaOrg) {
		this.idLastnikaOrg = idLastnikaOrg;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	/**
	 * copy does not assign idSaldkont, idSaldkontLease or idImportBatch, so an instance built by
	 * the copy constructor starts with null in these.
	 */
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public boolean isShowServiceForm() {
		return showServiceForm;
	}

	public void setShowServiceForm(boolean showServiceForm) {
		this.showServiceForm = showServiceForm;
	}

	/**
	 * Checks three discount/purpose pairs: popust with namenp, popust1 with namenp1, and popust2
	 * with namenp2. A pair passes when its discount is null, numerically zero (signum, so 0.000000
	 * counts) or has its purpose set. For example, popust 10 with a null namenp fails and the
	 * method returns false, while popust 0.00 with a null namenp passes. A negative discount
	 * counts as non-zero and needs a purpose.
	 */
	public boolean areAllPurposesForNonZeroDiscountsInserted() {
		return (popust == null || popust.signum() == 0 || namenp != null) && (popust1 == null || popust1.signum() == 0 || namenp1 != null)
				&& (popust2 == null || popust2.signum() == 0 || namenp2 != null);
	}
	/**
	 * JPA needs a no-argument constructor. Declaring the copy constructor below removes the
	 * implicit one, so this one is written out.
	 */
	public MStoritve() {
	}

	/**
	 * Builds a new instance from o through copy. o must not be null, because copy dereferences it
	 * straight away.
	 */
	public MStoritve(MStoritve o) {
		copy(o);
	}

	/**
	 * Assigns o's fields to this instance one by one, sharing references rather than cloning.
	 * BigDecimal, LocalDate and LocalDateTime values are immutable, but the Date objects in
	 * datumOd, datumDo, datum and serviceTime end up shared, so calling setTime on one changes
	 * both rows. idStoritve is copied too, which makes the copy equal to o under equals.
	 */
	public void copy(MStoritve o) {
		this.idStoritve = o.idStoritve;
		this.kolicina = o.kolicina;
		this.vrsta = o.vrsta;
		this.storitev = o.storitev;
		this.previousUserComment = o.previousUserComment;
		this.nnstomarOpis = o.nnstomarOpis;
		this.price = o.price;
		this.brutoServiceValue = o.brutoServiceValue;
		this.idOwnerSignature = o.idOwnerSignature;
		this.idLastnika = o.idLastnika;
		this.datumOd = o.datumOd;
		this.idWebCall = o.idWebCall;
		this.idRezervacijeCharter = o.idRezervacijeCharter;
		this.idPlovila = o.idPlovila;
		this.keepDateAndTimeValuesOnServiceChange = o.keepDateAndTimeValuesOnServiceChange;
		this.nnstomarFilter = o.nnstomarFilter;
		this.casOd = o.casOd;
		this.datumDo = o.datumDo;
		this.casDo = o.casDo;
		this.idPrivez = o.idPrivez;
		this.idDn = o.idDn;
		this.datumOdDate = o.datumOdDate;
		this.nnstomarNgrupa = o.nnstomarNgrupa;
		this.idRezervacije = o.idRezervacije;
		this.idVps = o.idVps;
		// newEntry is copied, but a copy whose idStoritve is null still counts as new through
		// isNewEntry.
		this.newEntry = o.newEntry;
		this.auto = o.auto;
		this.ncard = o.ncard;
		this.NRacuna = o.NRacuna;
		this.datum = o.datum;
		this.komentar = o.komentar;
		this.znesek = o.znesek;
		this.brutoCena = o.brutoCena;
		this.brutoTujaCena = o.brutoTujaCena;
		this.netoTujaCena = o.netoTujaCena;
		this.netoDomacaVrednost = o.netoDomacaVrednost;
		this.brutoDomacaVrednost = o.brutoDomacaVrednost;
		this.tecajp = o.tecajp;
		this.idServiceGroupTemplate = o.idServiceGroupTemplate;
		this.nnlocationId = o.nnlocationId;
		this.open = o.open;
		this.numberOfDays = o.numberOfDays;
		this.payer = o.payer;
		this.idLastnikLease = o.idLastnikLease;
		this.leaseOwner = o.leaseOwner;
		this.valuta = o.valuta;
		this.manualPrice = o.manualPrice;
		this.workOrderKnown = o.workOrderKnown;
		this.workersChargeable = o.workersChargeable;
		this.davek = o.davek;
		this.domacaValuta = o.domacaValuta;
		this.autoPrice = o.autoPrice;
		this.timekat = o.timekat;
		this.netoCena = o.netoCena;
		this.netoCenaFinal = o.netoCenaFinal;
		this.brutoCenaFinal = o.brutoCenaFinal;
		this.netoCenaUnitFinal = o.netoCenaUnitFinal;
		this.brutoCenaUnitFinal = o.brutoCenaUnitFinal;
		this.userComment = o.userComment;
		this.originalCommentWithoutUserComment = o.originalCommentWithoutUserComment;
		this.discountByUnit = o.discountByUnit;
		this.discountByUnit1 = o.discountByUnit1;
		this.discountByUnit2 = o.discountByUnit2;
		this.idDavek = o.idDavek;
		this.kat = o.kat;
		this.popust = o.popust;
		this.complete = o.complete;
		this.dodatnaStoritev = o.dodatnaStoritev;
		this.serviceCost = o.serviceCost;
		this.sort = o.sort;
		this.subleasePayment = o.subleasePayment;
		this.serviceTime = o.serviceTime;
		this.brutoServiceValueFromNetoWithoutDiscounts = o.brutoServiceValueFromNetoWithoutDiscounts;
		this.kolicinaInstr = o.kolicinaInstr;
		this.popust1 = o.popust1;
		this.popustBrutoDomacaValuta = o.popustBrutoDomacaValuta;
		this.znesekPopustNaEnotoFromYachtClub = o.znesekPopustNaEnotoFromYachtClub;
		this.znesekPopustNaEnoto = o.znesekPopustNaEnoto;
		this.keepDiscountByUnit1 = o.keepDiscountByUnit1;
		this.namenp1 = o.namenp1;
		this.keepDiscountByUnit2 = o.keepDiscountByUnit2;
		this.namenp2 = o.namenp2;
		this.namenp = o.namenp;
		this.takeBerthFromBoat = o.takeBerthFromBoat;
		this.popust2 = o.popust2;
		this.serviceComment = o.serviceComment;
		this.discountsSum = o.discountsSum;
		this.reservationCharterKnown = o.reservationCharterKnown;
		this.recurring = o.recurring;
		this.datumDoDate = o.datumDoDate;
		this.updateCharterReservation = o.updateCharterReservation;
		this.divideAmount = o.divideAmount;
		this.ownerSignatureDate = o.ownerSignatureDate;
		this.calculating = o.calculating;
		this.provizija = o.provizija;
		this.profitCenter = o.profitCenter;
		this.idLastnikaOrg = o.idLastnikaOrg;
		this.idPogodbe = o.idPogodbe;
		this.showServiceForm = o.showServiceForm;
	}

	/**
	 * Compares only idStoritve. instanceof also accepts subclasses, and a row with a null id
	 * equals nothing but itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MStoritve)) {
			return false;
		}
		return idStoritve != null && idStoritve.equals(((MStoritve) o).idStoritve);
	}

	/**
	 * Constant per class, so the hash does not change when the database assigns idStoritve on
	 * insert.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * Codes for the vrsta column; each constant's code string equals its name.
	 */
	public enum Vrsta {
		CONTRACT("CONTRACT"), SERVICE("SERVICE"), WORK_ORDER("WORK_ORDER"), OFFER("OFFER");

		private final String code;

		Vrsta(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * A linear search over the four constants. A null or unknown code returns null, since
		 * t.code.equals(null) is false rather than an exception.
		 */
		public static Vrsta fromCode(String code) {
			for (Vrsta t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}
	}

	/**
	 * Filter values that cover every Vrsta code and add SERVICE_AND_CONTRACT and UNKNOWN.
	 */
	public enum ServiceTypeFilter {
		CONTRACT("CONTRACT"), SERVICE_AND_CONTRACT("SERVICE_AND_CONTRACT"), UNKNOWN("UNKNOWN"), SERVICE("SERVICE"), WORK_ORDER("WORK_ORDER"), OFFER("OFFER");

		private final String code;

		ServiceTypeFilter(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Same lookup as Vrsta.fromCode: returns null for a null or unknown code.
		 */
		public static ServiceTypeFilter fromCode(String code) {
			for (ServiceTypeFilter t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * One NameValueData per constant, six in declaration order, each pairing marinaProxy's
		 * translation of the constant name with its code.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (ServiceTypeFilter t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}

		/**
		 * Identity comparison works here because each enum constant exists only once.
		 */
		public boolean isOffer() {
			return this == OFFER;
		}

		public boolean isWorkOrder() {
			return this == WORK_ORDER;
		}

		/**
		 * Maps only WORK_ORDER and OFFER to Vrsta codes. CONTRACT, SERVICE, SERVICE_AND_CONTRACT
		 * and UNKNOWN all return null, so SERVICE gives null even though Vrsta.SERVICE exists.
		 */
		public String getVrsta() {
			return this == WORK_ORDER ? Vrsta.WORK_ORDER.getCode() : this == OFFER ? Vrsta.OFFER.getCode() : null;
		}
	}

	/**
	 * Codes for the calculating column. Only DEFAULT is declared, so the list below has one entry.
	 */
	public enum CalculatingType {
		DEFAULT("DEFAULT");

		private final String code;

		CalculatingType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a new list on each call, pairing the translated constant name with its code, in
		 * the same way as the other getAvailableTypes methods.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (CalculatingType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}

	public Long getIdSaldkontLease() {
		return idSaldkontLease;
	}

	public void setIdSaldkontLease(Long idSaldkontLease) {
		this.idSaldkontLease = idSaldkontLease;
	}

	/**
	 * A persisted id that copy leaves out, like idSaldkontLease and idSaldkont.
	 */
	public Long getIdImportBatch() {
		return idImportBatch;
	}

	public void setIdImportBatch(Long idImportBatch) {
		this.idImportBatch = idImportBatch;
	}
}
