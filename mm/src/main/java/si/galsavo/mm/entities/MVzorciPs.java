/*
 * JPA entity for table MVZORCIPS holding one row's pricing, quantity, currency, date, comment and
 * lookup fields, mostly as plain properties. Its decimal columns share precision 19 and scale 6.
 * Many getters carry FormProperties that tell the shared form builder which editor to show and,
 * for combo boxes, which bean class and property supply the stored key. The auto column is a
 * "D"/"N" string that isAutoPrice, setAutoPrice, isManualPrice and setManualPrice expose as
 * booleans. areAllPurposesForNonZeroDiscountsInserted checks the three popust/namenp field pairs
 * together. The copy constructor and copy() duplicate every field, including the key and the
 * non-persisted filter.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;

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
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "MVZORCIPS")
public class MVzorciPs implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database identity column on insert, so it is null on an object that has not
	 * been saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idVps;
	@Transient
	private Long nnstomarFilter;
	private Long idPogodbe;
	/**
	 * TIMESTAMP keeps both date and time of the java.util.Date. The LocalDate fields
	 * datumZacetkaDate and datumKoncaDate are separate columns, and nothing in this class keeps
	 * them in step with these Date fields.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumZacetka;
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumKonca;
	private Integer numberOfDays;
	/**
	 * Each BigDecimal column marked like this allows 13 integer digits and 6 fractional digits;
	 * more fractional digits are subject to the database's rounding or rejection.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal tecaj;
	private String valuta;
	private String autoCreateMethod;
	@Column(precision = 19, scale = 6)
	private BigDecimal amountMonth;
	@Column(precision = 19, scale = 6)
	private BigDecimal amountMonthMultiplied;
	private String storitev;
	private String active;
	private boolean nonReversedEntry;
	@Column(precision = 19, scale = 6)
	private BigDecimal skupaj;
	@Column(precision = 19, scale = 6)
	private BigDecimal davek;
	private String domacaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoCena;
	/**
	 * Holds "D" or "N" as mapped by the check box on getAuto. Any other value, including null,
	 * reads as not auto by isAutoPrice.
	 */
	private String auto;
	private String timekat;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoTujaCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoDomacaVrednost;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoDomacaVrednost;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoTujaCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoCenaFinal;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoCenaFinal;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoCenaUnitFinal;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoCenaUnitFinal;
	private String previousUserComment;
	private String userComment;
	private String originalCommentWithoutUserComment;
	private Long idDavek;
	private String kat;
	@Column(precision = 19, scale = 6)
	private BigDecimal kolicina;
	@Column(precision = 19, scale = 6)
	private BigDecimal popust;
	private String komentar;
	private String dodatnaStoritev;
	/**
	 * Mapped to column X_SORT instead of a column named after the field; a rename must keep this
	 * explicit name.
	 */
	@Column(name = "X_SORT")
	private String sort;
	private String autoCreateDay;
	@Column(precision = 19, scale = 6)
	private BigDecimal amountDay;
	@Temporal(TemporalType.TIMESTAMP)
	private Date nextAutoDate;
	@Column(precision = 19, scale = 6)
	private BigDecimal popustBrutoDomacaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal kolicinaInstr;
	@Column(precision = 19, scale = 6)
	private BigDecimal znesekPopustNaEnoto;
	private Long namenp2;
	/**
	 * Boolean wrapper, so null is a third state distinct from false and callers unboxing it must
	 * handle null.
	 */
	private Boolean takeBerthFromBoat;
	@Column(precision = 19, scale = 6)
	private BigDecimal popust1;
	private String serviceComment;
	@Column(precision = 19, scale = 6)
	private BigDecimal popust2;
	@Column(precision = 19, scale = 6)
	private BigDecimal znesekPopustNaEnotoFromYachtClub;
	@Column(precision = 19, scale = 6)
	private BigDecimal discountsSum;
	private Long idPrivez;
	private LocalDate datumZacetkaDate;
	private LocalDate datumKoncaDate;
	private Long idWebCall;
	private Long idServiceGroupTemplate;
	private String provizija;
	private Long namenp;
	private Long namenp1;

	@FormProperties(captionKey = "NNSTOMAR_FILTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnstomarFilter() {
		return nnstomarFilter;
	}

	public void setNnstomarFilter(Long nnstomarFilter) {
		this.nnstomarFilter = nnstomarFilter;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@FormProperties(captionKey = "DATUM_ZACETKA", fieldType = FieldType.DATE_FIELD)
	public Date getDatumZacetka() {
		return datumZacetka;
	}

	public void setDatumZacetka(Date datumZacetka) {
		this.datumZacetka = datumZacetka;
	}

	public Long getIdVps() {
		return idVps;
	}

	public void setIdVps(Long idVps) {
		this.idVps = idVps;
	}

	@FormProperties(captionKey = "DATUM_KONCA", fieldType = FieldType.DATE_FIELD)
	public Date getDatumKonca() {
		return datumKonca;
	}

	public void setDatumKonca(Date datumKonca) {
		this.datumKonca = datumKonca;
	}

	@FormProperties(captionKey = "NUMBER_OF_DAYS", inputType = InputType.NUMBER)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	public BigDecimal getTecaj() {
		return tecaj;
	}

	public void setTecaj(BigDecimal tecaj) {
		this.tecaj = tecaj;
	}

	public String getValuta() {
		return valuta;
	}

	public void setValuta(String valuta) {
		this.valuta = valuta;
	}

	@FormProperties(captionKey = "AUTO_CREATE_METHOD", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAutoCreateMethod() {
		return autoCreateMethod;
	}

	public void setAutoCreateMethod(String autoCreateMethod) {
		this.autoCreateMethod = autoCreateMethod;
	}

	@FormProperties(captionKey = "AMOUNT_MONTH", inputType = InputType.NUMBER)
	public BigDecimal getAmountMonth() {
		return amountMonth;
	}

	public void setAmountMonth(BigDecimal amountMonth) {
		this.amountMonth = amountMonth;
	}

	@FormProperties(captionKey = "AMOUNT_MONTH_MULTIPLIED", inputType = InputType.NUMBER)
	public BigDecimal getAmountMonthMultiplied() {
		return amountMonthMultiplied;
	}

	public void setAmountMonthMultiplied(BigDecimal amountMonthMultiplied) {
		this.amountMonthMultiplied = amountMonthMultiplied;
	}

	/**
	 * Combo box over MNnstomar beans; the String property "sifra" of the chosen bean is what gets
	 * stored here.
	 */
	@FormProperties(captionKey = "STORITEV", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	public boolean isNonReversedEntry() {
		return nonReversedEntry;
	}

	public void setNonReversedEntry(boolean nonReversedEntry) {
		this.nonReversedEntry = nonReversedEntry;
	}

	/**
	 * The inverse of isAutoPrice. A null or unexpected auto value counts as manual, because
	 * isAutoPrice is false for anything but "D".
	 */
	public boolean isManualPrice() {
		return !isAutoPrice();
	}

	/**
	 * Writes through setAutoPrice, so setManualPrice(true) stores "N" and setManualPrice(false)
	 * stores "D".
	 */
	public void setManualPrice(boolean manualPrice) {
		setAutoPrice(!manualPrice);
	}

	public BigDecimal getSkupaj() {
		return skupaj;
	}

	public void setSkupaj(BigDecimal skupaj) {
		this.skupaj = skupaj;
	}

	@FormProperties(captionKey = "DAVEK", inputType = InputType.NUMBER)
	public BigDecimal getDavek() {
		return davek;
	}

	public void setDavek(BigDecimal davek) {
		this.davek = davek;
	}

	@FormProperties(captionKey = "DOMACA_VALUTA")
	public String getDomacaValuta() {
		return domacaValuta;
	}

	public void setDomacaValuta(String domacaValuta) {
		this.domacaValuta = domacaValuta;
	}

	@FormProperties(captionKey = "BRUTO_CENA", inputType = InputType.NUMBER)
	public BigDecimal getBrutoCena() {
		return brutoCena;
	}

	public void setBrutoCena(BigDecimal brutoCena) {
		this.brutoCena = brutoCena;
	}

	/**
	 * The check box maps ticked to "D" and unticked to "N", the same letters isAutoPrice and
	 * setAutoPrice use; changing either side alone breaks the pairing.
	 */
	@FormProperties(captionKey = "AUTO", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"D", "N"}, checkBoxMapClass = String.class)
	public String getAuto() {
		return auto;
	}

	public void setAuto(String auto) {
		this.auto = auto;
	}

	@FormProperties(captionKey = "TIMEKAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "idKat")
	public String getTimekat() {
		return timekat;
	}

	public void setTimekat(String timekat) {
		this.timekat = timekat;
	}

	@FormProperties(captionKey = "BRUTO_TUJA_CENA", inputType = InputType.NUMBER)
	public BigDecimal getBrutoTujaCena() {
		return brutoTujaCena;
	}

	public void setBrutoTujaCena(BigDecimal brutoTujaCena) {
		this.brutoTujaCena = brutoTujaCena;
	}

	public BigDecimal getNetoDomacaVrednost() {
		return netoDomacaVrednost;
	}

	public void setNetoDomacaVrednost(BigDecimal netoDomacaVrednost) {
		this.netoDomacaVrednost = netoDomacaVrednost;
	}

	public BigDecimal getBrutoDomacaVrednost() {
		return brutoDomacaVrednost;
	}

	public void setBrutoDomacaVrednost(BigDecimal brutoDomacaVrednost) {
		this.brutoDomacaVrednost = brutoDomacaVrednost;
	}

	@FormProperties(captionKey = "NETO_CENA", inputType = InputType.NUMBER)
	public BigDecimal getNetoCena() {
		return netoCena;
	}

	public void setNetoCena(BigDecimal netoCena) {
		this.netoCena = netoCena;
	}

	@FormProperties(captionKey = "NETO_TUJA_CENA", inputType = InputType.NUMBER)
	public BigDecimal getNetoTujaCena() {
		return netoTujaCena;
	}

	public void setNetoTujaCena(BigDecimal netoTujaCena) {
		this.netoTujaCena = netoTujaCena;
	}

	@FormProperties(captionKey = "NETO_CENA_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getNetoCenaFinal() {
		return netoCenaFinal;
	}

	public void setNetoCenaFinal(BigDecimal netoCenaFinal) {
		this.netoCenaFinal = netoCenaFinal;
	}

	@FormProperties(captionKey = "BRUTO_CENA_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getBrutoCenaFinal() {
		return brutoCenaFinal;
	}

	public void setBrutoCenaFinal(BigDecimal brutoCenaFinal) {
		this.brutoCenaFinal = brutoCenaFinal;
	}

	@FormProperties(captionKey = "NETO_CENA_UNIT_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getNetoCenaUnitFinal() {
		return netoCenaUnitFinal;
	}

	public void setNetoCenaUnitFinal(BigDecimal netoCenaUnitFinal) {
		this.netoCenaUnitFinal = netoCenaUnitFinal;
	}

	@FormProperties(captionKey = "BRUTO_CENA_UNIT_FINAL", inputType = InputType.NUMBER)
	public BigDecimal getBrutoCenaUnitFinal() {
		return brutoCenaUnitFinal;
	}

	public void setBrutoCenaUnitFinal(BigDecimal brutoCenaUnitFinal) {
		this.brutoCenaUnitFinal = brutoCenaUnitFinal;
	}

	public String getPreviousUserComment() {
		return previousUserComment;
	}

	public void setPreviousUserComment(String previousUserComment) {
		this.previousUserComment = previousUserComment;
	}

	@FormProperties(captionKey = "USER_COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public String getOriginalCommentWithoutUserComment() {
		return originalCommentWithoutUserComment;
	}

	public void setOriginalCommentWithoutUserComment(String originalCommentWithoutUserComment) {
		this.originalCommentWithoutUserComment = originalCommentWithoutUserComment;
	}

	/**
	 * Combo box over SDavek beans keyed by Long "id". It is a separate column from the numeric
	 * davek field, and nothing here derives one from the other.
	 */
	@FormProperties(captionKey = "ID_DAVEK", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@FormProperties(captionKey = "KAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "idKat")
	public String getKat() {
		return kat;
	}

	public void setKat(String kat) {
		this.kat = kat;
	}

	@FormProperties(captionKey = "KOLICINA", inputType = InputType.NUMBER)
	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	@FormProperties(captionKey = "POPUST", inputType = InputType.NUMBER)
	public BigDecimal getPopust() {
		return popust;
	}

	public void setPopust(BigDecimal popust) {
		this.popust = popust;
	}

	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@FormProperties(captionKey = "DODATNA_STORITEV", fieldType = FieldType.COMBO_BOX, beanClass = Nndodatki.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDodatnaStoritev() {
		return dodatnaStoritev;
	}

	public void setDodatnaStoritev(String dodatnaStoritev) {
		this.dodatnaStoritev = dodatnaStoritev;
	}

	@FormProperties(captionKey = "SORT")
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getAutoCreateDay() {
		return autoCreateDay;
	}

	public void setAutoCreateDay(String autoCreateDay) {
		this.autoCreateDay = autoCreateDay;
	}

	@FormProperties(captionKey = "AMOUNT_DAY", inputType = InputType.NUMBER)
	public BigDecimal getAmountDay() {
		return amountDay;
	}

	public void setAmountDay(BigDecimal amountDay) {
		this.amountDay = amountDay;
	}

	public Date getNextAutoDate() {
		return nextAutoDate;
	}

	public void setNextAutoDate(Date nextAutoDate) {
		this.nextAutoDate = nextAutoDate;
	}

	@FormProperties(captionKey = "POPUST_BRUTO_DOMACA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getPopustBrutoDomacaValuta() {
		return popustBrutoDomacaValuta;
	}

	public void setPopustBrutoDomacaValuta(BigDecimal popustBrutoDomacaValuta) {
		this.popustBrutoDomacaValuta = popustBrutoDomacaValuta;
	}

	@FormProperties(captionKey = "KOLICINA_INSTR", inputType = InputType.NUMBER)
	public BigDecimal getKolicinaInstr() {
		return kolicinaInstr;
	}

	public void setKolicinaInstr(BigDecimal kolicinaInstr) {
		this.kolicinaInstr = kolicinaInstr;
	}

	@FormProperties(captionKey = "ZNESEK_POPUST_NA_ENOTO", inputType = InputType.NUMBER)
	public BigDecimal getZnesekPopustNaEnoto() {
		return znesekPopustNaEnoto;
	}

	public void setZnesekPopustNaEnoto(BigDecimal znesekPopustNaEnoto) {
		this.znesekPopustNaEnoto = znesekPopustNaEnoto;
	}

	/**
	 * namenp, namenp1 and namenp2 all bind to Nnamenpopust's Long "sifra". Each pairs with popust,
	 * popust1 and popust2 in areAllPurposesForNonZeroDiscountsInserted.
	 */
	@FormProperties(captionKey = "NAMENP2", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getNamenp2() {
		return namenp2;
	}

	public void setNamenp2(Long namenp2) {
		this.namenp2 = namenp2;
	}

	public Boolean getTakeBerthFromBoat() {
		return takeBerthFromBoat;
	}

	public void setTakeBerthFromBoat(Boolean takeBerthFromBoat) {
		this.takeBerthFromBoat = takeBerthFromBoat;
	}

	/**
	 * Compares "D" against auto, not the reverse, so a null auto yields false instead of throwing.
	 */
	public boolean isAutoPrice() {
		return "D".equals(auto);
	}

	/**
	 * Always leaves auto as "D" or "N", never null, even if it was null before.
	 */
	public void setAutoPrice(boolean autoPrice) {
		this.auto = autoPrice ? "D" : "N";
	}

	@FormProperties(captionKey = "POPUST1", inputType = InputType.NUMBER)
	public BigDecimal getPopust1() {
		return popust1;
	}

	public void setPopust1(BigDecimal popust1) {
		this.popust1 = popust1;
	}

	@FormProperties(captionKey = "SERVICE_COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getServiceComment() {
		return serviceComment;
	}

	public void setServiceComment(String serviceComment) {
		this.serviceComment = serviceComment;
	}

	@FormProperties(captionKey = "POPUST2", inputType = InputType.NUMBER)
	public BigDecimal getPopust2() {
		return popust2;
	}

	public void setPopust2(BigDecimal popust2) {
		this.popust2 = popust2;
	}

	public BigDecimal getZnesekPopustNaEnotoFromYachtClub() {
		return znesekPopustNaEnotoFromYachtClub;
	}

	public void setZnesekPopustNaEnotoFromYachtClub(BigDecimal znesekPopustNaEnotoFromYachtClub) {
		this.znesekPopustNaEnotoFromYachtClub = znesekPopustNaEnotoFromYachtClub;
	}

	public BigDecimal getDiscountsSum() {
		return discountsSum;
	}

	public void setDiscountsSum(BigDecimal discountsSum) {
		this.discountsSum = discountsSum;
	}

	/**
	 * Combo box over Nnprivez beans keyed by their Long "idPrivez" property.
	 */
	@FormProperties(captionKey = "ID_PRIVEZ", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public LocalDate getDatumZacetkaDate() {
		return datumZacetkaDate;
	}

	public void setDatumZacetkaDate(LocalDate datumZacetkaDate) {
		this.datumZacetkaDate = datumZacetkaDate;
	}

	public LocalDate getDatumKoncaDate() {
		return datumKoncaDate;
	}

	public void setDatumKoncaDate(LocalDate datumKoncaDate) {
		this.datumKoncaDate = datumKoncaDate;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	/**
	 * Combo box over VServiceGroupTemplate beans keyed by Long "id".
	 */
	@FormProperties(captionKey = "ID_SERVICE_GROUP_TEMPLATE", fieldType = FieldType.COMBO_BOX, beanClass = VServiceGroupTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdServiceGroupTemplate() {
		return idServiceGroupTemplate;
	}

	public void setIdServiceGroupTemplate(Long idServiceGroupTemplate) {
		this.idServiceGroupTemplate = idServiceGroupTemplate;
	}

	@FormProperties(captionKey = "PROVIZIJA")
	public String getProvizija() {
		return provizija;
	}

	public void setProvizija(String provizija) {
		this.provizija = provizija;
	}

	@FormProperties(captionKey = "NAMENP", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getNamenp() {
		return namenp;
	}

	public void setNamenp(Long namenp) {
		this.namenp = namenp;
	}

	@FormProperties(captionKey = "NAMENP1", fieldType = FieldType.COMBO_BOX, beanClass = Nnamenpopust.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getNamenp1() {
		return namenp1;
	}

	public void setNamenp1(Long namenp1) {
		this.namenp1 = namenp1;
	}

	/**
	 * Each of the three pairs passes when its popust value is null, numerically zero by signum (so
	 * 0.000000 counts as zero), or its namenp id is set. Example: popust=5 with namenp=null gives
	 * false; popust=0.00 with namenp=null and the other two pairs null gives true.
	 */
	public boolean areAllPurposesForNonZeroDiscountsInserted() {
		return (popust == null || popust.signum() == 0 || namenp != null) && (popust1 == null || popust1.signum() == 0 || namenp1 != null)
				&& (popust2 == null || popust2.signum() == 0 || namenp2 != null);
	}
	/**
	 * JPA needs a no-argument constructor, and declaring the copy constructor below would
	 * otherwise remove the implicit one.
	 */
	public MVzorciPs() {
	}

	/**
	 * Builds a new instance with every field assigned from o via copy(); o must not be null.
	 */
	public MVzorciPs(MVzorciPs o) {
		copy(o);
	}

	/**
	 * Field-by-field assignment of all columns plus the transient nnstomarFilter. References are
	 * copied, not cloned, and idVps comes across too, so the result names the same row as o. When
	 * adding a field to the class, add it here as well or copies will silently drop it.
	 */
	public void copy(MVzorciPs o) {
		this.idVps = o.idVps;
		this.nnstomarFilter = o.nnstomarFilter;
		this.idPogodbe = o.idPogodbe;
		// java.util.Date is mutable and only the reference is copied, so changing a date object
		// through one instance also changes it in the other.
		this.datumZacetka = o.datumZacetka;
		this.datumKonca = o.datumKonca;
		this.numberOfDays = o.numberOfDays;
		this.tecaj = o.tecaj;
		this.valuta = o.valuta;
		this.autoCreateMethod = o.autoCreateMethod;
		this.amountMonth = o.amountMonth;
		this.amountMonthMultiplied = o.amountMonthMultiplied;
		this.storitev = o.storitev;
		this.active = o.active;
		this.nonReversedEntry = o.nonReversedEntry;
		this.skupaj = o.skupaj;
		this.davek = o.davek;
		this.domacaValuta = o.domacaValuta;
		this.brutoCena = o.brutoCena;
		// Copying auto carries the auto/manual price state, since both boolean views read this one
		// string.
		this.auto = o.auto;
		this.timekat = o.timekat;
		this.brutoTujaCena = o.brutoTujaCena;
		this.netoDomacaVrednost = o.netoDomacaVrednost;
		this.brutoDomacaVrednost = o.brutoDomacaVrednost;
		this.netoCena = o.netoCena;
		this.netoTujaCena = o.netoTujaCena;
		this.netoCenaFinal = o.netoCenaFinal;
		this.brutoCenaFinal = o.brutoCenaFinal;
		this.netoCenaUnitFinal = o.netoCenaUnitFinal;
		this.brutoCenaUnitFinal = o.brutoCenaUnitFinal;
		this.previousUserComment = o.previousUserComment;
		this.userComment = o.userComment;
		this.originalCommentWithoutUserComment = o.originalCommentWithoutUserComment;
		this.idDavek = o.idDavek;
		this.kat = o.kat;
		this.kolicina = o.kolicina;
		this.popust = o.popust;
		this.komentar = o.komentar;
		this.dodatnaStoritev = o.dodatnaStoritev;
		this.sort = o.sort;
		this.autoCreateDay = o.autoCreateDay;
		this.amountDay = o.amountDay;
		this.nextAutoDate = o.nextAutoDate;
		this.popustBrutoDomacaValuta = o.popustBrutoDomacaValuta;
		this.kolicinaInstr = o.kolicinaInstr;
		this.znesekPopustNaEnoto = o.znesekPopustNaEnoto;
		this.namenp2 = o.namenp2;
		this.takeBerthFromBoat = o.takeBerthFromBoat;
		this.popust1 = o.popust1;
		this.serviceComment = o.serviceComment;
		this.popust2 = o.popust2;
		this.znesekPopustNaEnotoFromYachtClub = o.znesekPopustNaEnotoFromYachtClub;
		this.discountsSum = o.discountsSum;
		this.idPrivez = o.idPrivez;
		this.datumZacetkaDate = o.datumZacetkaDate;
		this.datumKoncaDate = o.datumKoncaDate;
		this.idWebCall = o.idWebCall;
		this.idServiceGroupTemplate = o.idServiceGroupTemplate;
		this.provizija = o.provizija;
		this.namenp = o.namenp;
		this.namenp1 = o.namenp1;
	}
}
