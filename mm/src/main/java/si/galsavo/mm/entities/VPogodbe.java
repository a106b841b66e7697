/*
 * Maps one row of the V_POGODBE table to a JPA entity and carries, on the same object, a set of
 * options and filter values that exist only in memory. Because @Id sits on a field, JPA uses field
 * access, so which fields persist is decided only by the fields and their @Transient marks. The
 * TableProperties and FormProperties annotations on the getters add caption keys, column positions
 * and form field kinds, and have no part in the mapping. Every getter and setter reads or writes
 * its field with no checks, so any value, null included, is accepted. The two derived tests at the
 * end read only the vessel and owner id fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_POGODBE")
public class VPogodbe implements Serializable {
	/**
	 * Fixed at 1 so a serialized form stays readable after compatible field changes; fields
	 * missing from the stream come back with their default values.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * JPA identifies rows by vPogodbeId alone; idPogodbe further down is mapped as an ordinary
	 * column and plays no part in entity identity.
	 */
	@Id
	private Long vPogodbeId;
	private Long idWebCall;
	private LocalDate datumZacetka;
	/**
	 * Wrapper Boolean, so it starts as null rather than false; callers that unbox it must handle
	 * the unset case or get a NullPointerException.
	 */
	@Transient
	private Boolean listOpenContracts;
	private LocalDate datumKonca;
	/**
	 * Held only in memory; Class implements Serializable, so the reference survives Java
	 * serialization of this bean.
	 */
	@Transient
	private Class<?> callerClass;
	@Transient
	private boolean search;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through here;
	 * it stays null until set.
	 */
	@Transient
	private List<String> statusExcludeList;
	private Long nnlocationId;
	private Long idPrivez;
	private String sampleServiceCode;
	/**
	 * Primitive transient flags such as this one start as false, unlike the Boolean options, which
	 * start as null.
	 */
	@Transient
	private boolean master;
	private Long idPogodbe;
	@Transient
	private Boolean showBackNavigationOption;
	@Transient
	private Boolean showSelectionOptions;
	private Long idPlovila;
	private Long idLastnika;
	@Transient
	private boolean createNewContract;
	@Transient
	private boolean createOnlyQuote;
	/**
	 * A Boolean, while the matching sampleEndDateFromNewContract is a primitive boolean; the start
	 * flag can therefore be null, but the end flag reads false until set.
	 */
	@Transient
	private Boolean sampleStartDateFromNewContract;
	@Transient
	private boolean sampleEndDateFromNewContract;
	@Transient
	private boolean newContractStartDateIsSameAsOldEndDate;
	@Transient
	private boolean keepManualPrices;
	@Transient
	private boolean listWillExtendContract;
	@Transient
	private Boolean listChildsAfterMaster;
	/**
	 * Transient date bounds such as this one, datumZacetkaOd and datumZacetkaDo,
	 * predvideniDatumKoncaOd and predvideniDatumKoncaDo and datumKopijaOd are edited as form date
	 * fields but never stored; nothing in this class requires an Od value to fall before its Do
	 * value.
	 */
	@Transient
	private LocalDate datumKoncaDo;
	/**
	 * Persisted like the id fields near it, but with no table or form annotation, so no caption or
	 * field kind is declared for it.
	 */
	private Long extensionSequenceNumber;
	@Transient
	private Boolean treatOfferAsOpenContract;
	private BigDecimal price;
	private BigDecimal previousPrice;
	/**
	 * Stored as text, like approvedOn, so no date or flag conversion happens in this class.
	 */
	private String fullyCharged;
	@Transient
	private boolean sentByEmail;
	private String approvedOn;
	@Transient
	private boolean ownerSignatureKnown;
	private Long idMaster;
	private String nnprivezObjekt;
	private String nnprivezPrivez;
	@Transient
	private String mode;
	/**
	 * Persisted, unlike most option-like fields in this class, and edited through a plain text
	 * field, so any string is accepted.
	 */
	private String copySamplesNotMatchingRules;
	@Transient
	private LocalDate datumKopijaOd;
	@Transient
	private LocalDate datumZacetkaDo;
	@Transient
	private LocalDate datumZacetkaOd;
	private String extended;
	private String kupciKodaJezika;
	private String kupciLoyalty;
	private String kupciLoyaltyCode;
	private String kupciVrsta;
	@Transient
	private String lastnikFilter;
	private String nPogodbe;
	private String nnprivezKategorija;
	private String plovilaIme;
	@Transient
	private LocalDate predvideniDatumKoncaDo;
	@Transient
	private LocalDate predvideniDatumKoncaOd;
	private BigDecimal samplePriceComparison;
	private Long sampleTimeCategory;
	private String status;
	private String tipPogodbe;

	public Long getvPogodbeId() {
		return vPogodbeId;
	}

	public void setvPogodbeId(Long vPogodbeId) {
		this.vPogodbeId = vPogodbeId;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	/**
	 * Column 4 of the table; positions 1 to 10 are each used once in this class, on nPogodbe,
	 * plovilaIme, tipPogodbe, datumZacetka, datumKonca, nnprivezObjekt, nnprivezPrivez, price,
	 * previousPrice and status in that order.
	 */
	@TableProperties(captionKey = "DATUM_ZACETKA", position = 4)
	@FormProperties(captionKey = "DATUM_ZACETKA", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZacetka() {
		return datumZacetka;
	}

	public void setDatumZacetka(LocalDate datumZacetka) {
		this.datumZacetka = datumZacetka;
	}

	public Boolean getListOpenContracts() {
		return listOpenContracts;
	}

	public void setListOpenContracts(Boolean listOpenContracts) {
		this.listOpenContracts = listOpenContracts;
	}

	@TableProperties(captionKey = "DATUM_KONCA", position = 5)
	@FormProperties(captionKey = "DATUM_KONCA", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumKonca() {
		return datumKonca;
	}

	public void setDatumKonca(LocalDate datumKonca) {
		this.datumKonca = datumKonca;
	}

	public Class<?> getCallerClass() {
		return callerClass;
	}

	public void setCallerClass(Class<?> callerClass) {
		this.callerClass = callerClass;
	}

	public boolean isSearch() {
		return search;
	}

	public void setSearch(boolean search) {
		this.search = search;
	}

	public List<String> getStatusExcludeList() {
		return statusExcludeList;
	}

	public void setStatusExcludeList(List<String> statusExcludeList) {
		this.statusExcludeList = statusExcludeList;
	}

	/**
	 * Combo box over Nnlocation beans keyed by their id property; the field holds only that Long
	 * id, not the bean.
	 */
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	/**
	 * Persisted String code picked from MNnstomar beans by their sifra property.
	 */
	@FormProperties(captionKey = "SAMPLE_SERVICE_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSampleServiceCode() {
		return sampleServiceCode;
	}

	public void setSampleServiceCode(String sampleServiceCode) {
		this.sampleServiceCode = sampleServiceCode;
	}

	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public Boolean getShowBackNavigationOption() {
		return showBackNavigationOption;
	}

	public void setShowBackNavigationOption(Boolean showBackNavigationOption) {
		this.showBackNavigationOption = showBackNavigationOption;
	}

	public Boolean getShowSelectionOptions() {
		return showSelectionOptions;
	}

	public void setShowSelectionOptions(Boolean showSelectionOptions) {
		this.showSelectionOptions = showSelectionOptions;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * Uses the get prefix on a primitive boolean, which the JavaBeans rules accept, so the
	 * property is still named createNewContract.
	 */
	@FormProperties(captionKey = "CREATE_NEW_CONTRACT_NS", fieldType = FieldType.CHECK_BOX)
	public boolean getCreateNewContract() {
		return createNewContract;
	}

	public void setCreateNewContract(boolean createNewContract) {
		this.createNewContract = createNewContract;
	}

	@FormProperties(captionKey = "CREATE_ONLY_QUOTE_NS", fieldType = FieldType.CHECK_BOX)
	public boolean getCreateOnlyQuote() {
		return createOnlyQuote;
	}

	public void setCreateOnlyQuote(boolean createOnlyQuote) {
		this.createOnlyQuote = createOnlyQuote;
	}

	@FormProperties(captionKey = "SAMPLE_START_DATE_FROM_NEW_CONTRACT_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSampleStartDateFromNewContract() {
		return sampleStartDateFromNewContract;
	}

	public void setSampleStartDateFromNewContract(Boolean sampleStartDateFromNewContract) {
		this.sampleStartDateFromNewContract = sampleStartDateFromNewContract;
	}

	@FormProperties(captionKey = "SAMPLE_END_DATE_FROM_NEW_CONTRACT_NS", fieldType = FieldType.CHECK_BOX)
	public boolean getSampleEndDateFromNewContract() {
		return sampleEndDateFromNewContract;
	}

	public void setSampleEndDateFromNewContract(boolean sampleEndDateFromNewContract) {
		this.sampleEndDateFromNewContract = sampleEndDateFromNewContract;
	}

	@FormProperties(captionKey = "NEW_CONTRACT_START_DATE_IS_SAME_AS_OLD_END_DATE_NS", fieldType = FieldType.CHECK_BOX)
	public boolean getNewContractStartDateIsSameAsOldEndDate() {
		return newContractStartDateIsSameAsOldEndDate;
	}

	public void setNewContractStartDateIsSameAsOldEndDate(boolean newContractStartDateIsSameAsOldEndDate) {
		this.newContractStartDateIsSameAsOldEndDate = newContractStartDateIsSameAsOldEndDate;
	}

	@FormProperties(captionKey = "KEEP_MANUAL_PRICES_NS", fieldType = FieldType.CHECK_BOX)
	public boolean getKeepManualPrices() {
		return keepManualPrices;
	}

	public void setKeepManualPrices(boolean keepManualPrices) {
		this.keepManualPrices = keepManualPrices;
	}

	/**
	 * Unlike the neighbouring option flags it carries no form annotation, so no caption or field
	 * kind is declared for it.
	 */
	public boolean isListWillExtendContract() {
		return listWillExtendContract;
	}

	public void setListWillExtendContract(boolean listWillExtendContract) {
		this.listWillExtendContract = listWillExtendContract;
	}

	/**
	 * Stays null until set, so three states are possible: null, true and false.
	 */
	@FormProperties(captionKey = "LIST_CHILDS_AFTER_MASTER_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getListChildsAfterMaster() {
		return listChildsAfterMaster;
	}

	public void setListChildsAfterMaster(Boolean listChildsAfterMaster) {
		this.listChildsAfterMaster = listChildsAfterMaster;
	}

	@FormProperties(captionKey = "DATUM_KONCA_DO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumKoncaDo() {
		return datumKoncaDo;
	}

	public void setDatumKoncaDo(LocalDate datumKoncaDo) {
		this.datumKoncaDo = datumKoncaDo;
	}

	public Long getExtensionSequenceNumber() {
		return extensionSequenceNumber;
	}

	public void setExtensionSequenceNumber(Long extensionSequenceNumber) {
		this.extensionSequenceNumber = extensionSequenceNumber;
	}

	public Boolean getTreatOfferAsOpenContract() {
		return treatOfferAsOpenContract;
	}

	public void setTreatOfferAsOpenContract(Boolean treatOfferAsOpenContract) {
		this.treatOfferAsOpenContract = treatOfferAsOpenContract;
	}

	/**
	 * Column 8, with previousPrice as column 9; both keep whatever scale the stored BigDecimal
	 * has.
	 */
	@TableProperties(captionKey = "PRICE_NS", position = 8)
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@TableProperties(captionKey = "PREVIOUS_PRICE_NS", position = 9)
	public BigDecimal getPreviousPrice() {
		return previousPrice;
	}

	public void setPreviousPrice(BigDecimal previousPrice) {
		this.previousPrice = previousPrice;
	}

	public String getFullyCharged() {
		return fullyCharged;
	}

	public void setFullyCharged(String fullyCharged) {
		this.fullyCharged = fullyCharged;
	}

	public boolean isSentByEmail() {
		return sentByEmail;
	}

	public void setSentByEmail(boolean sentByEmail) {
		this.sentByEmail = sentByEmail;
	}

	public String getApprovedOn() {
		return approvedOn;
	}

	public void setApprovedOn(String approvedOn) {
		this.approvedOn = approvedOn;
	}

	public boolean isOwnerSignatureKnown() {
		return ownerSignatureKnown;
	}

	public void setOwnerSignatureKnown(boolean ownerSignatureKnown) {
		this.ownerSignatureKnown = ownerSignatureKnown;
	}

	public Long getIdMaster() {
		return idMaster;
	}

	public void setIdMaster(Long idMaster) {
		this.idMaster = idMaster;
	}

	@TableProperties(captionKey = "NNPRIVEZ_OBJEKT_NS", position = 6)
	@FormProperties(captionKey = "NNPRIVEZ_OBJEKT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNnprivezObjekt() {
		return nnprivezObjekt;
	}

	public void setNnprivezObjekt(String nnprivezObjekt) {
		this.nnprivezObjekt = nnprivezObjekt;
	}

	/**
	 * Column 7, edited as free text rather than picked from a bean list as nnprivezObjekt is.
	 */
	@TableProperties(captionKey = "NNPRIVEZ_PRIVEZ_NS", position = 7)
	@FormProperties(captionKey = "NNPRIVEZ_PRIVEZ_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNnprivezPrivez() {
		return nnprivezPrivez;
	}

	public void setNnprivezPrivez(String nnprivezPrivez) {
		this.nnprivezPrivez = nnprivezPrivez;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@FormProperties(captionKey = "COPY_SAMPLES_NOT_MATCHING_RULES_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCopySamplesNotMatchingRules() {
		return copySamplesNotMatchingRules;
	}

	public void setCopySamplesNotMatchingRules(String copySamplesNotMatchingRules) {
		this.copySamplesNotMatchingRules = copySamplesNotMatchingRules;
	}

	@FormProperties(captionKey = "DATUM_KOPIJA_OD_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumKopijaOd() {
		return datumKopijaOd;
	}

	public void setDatumKopijaOd(LocalDate datumKopijaOd) {
		this.datumKopijaOd = datumKopijaOd;
	}

	@FormProperties(captionKey = "DATUM_ZACETKA_DO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZacetkaDo() {
		return datumZacetkaDo;
	}

	public void setDatumZacetkaDo(LocalDate datumZacetkaDo) {
		this.datumZacetkaDo = datumZacetkaDo;
	}

	@FormProperties(captionKey = "DATUM_ZACETKA_OD_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZacetkaOd() {
		return datumZacetkaOd;
	}

	public void setDatumZacetkaOd(LocalDate datumZacetkaOd) {
		this.datumZacetkaOd = datumZacetkaOd;
	}

	/**
	 * Combo over NameValueData keyed by value, the same pattern as tipPogodbe; the option list
	 * itself is not defined in this class.
	 */
	@FormProperties(captionKey = "EXTENDED_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getExtended() {
		return extended;
	}

	public void setExtended(String extended) {
		this.extended = extended;
	}

	@FormProperties(captionKey = "KUPCI_KODA_JEZIKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKupciKodaJezika() {
		return kupciKodaJezika;
	}

	public void setKupciKodaJezika(String kupciKodaJezika) {
		this.kupciKodaJezika = kupciKodaJezika;
	}

	/**
	 * Check box mapped to text: checked stores "Y" and unchecked stores "N"; no box state is
	 * declared for any other stored string, null included.
	 */
	@FormProperties(captionKey = "KUPCI_LOYALTY_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getKupciLoyalty() {
		return kupciLoyalty;
	}

	public void setKupciLoyalty(String kupciLoyalty) {
		this.kupciLoyalty = kupciLoyalty;
	}

	/**
	 * kupciLoyaltyCode and kupciVrsta both pick from Nnvrskup beans by sifra, so one code list
	 * serves two separate columns.
	 */
	@FormProperties(captionKey = "KUPCI_LOYALTY_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciLoyaltyCode() {
		return kupciLoyaltyCode;
	}

	public void setKupciLoyaltyCode(String kupciLoyaltyCode) {
		this.kupciLoyaltyCode = kupciLoyaltyCode;
	}

	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	@FormProperties(captionKey = "LASTNIK_FILTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getLastnikFilter() {
		return lastnikFilter;
	}

	public void setLastnikFilter(String lastnikFilter) {
		this.lastnikFilter = lastnikFilter;
	}

	/**
	 * Under the JavaBeans naming rule getnPogodbe names the property nPogodbe, matching the field;
	 * this is column 1.
	 */
	@TableProperties(captionKey = "NPOGODBE", position = 1)
	@FormProperties(captionKey = "NPOGODBE", fieldType = FieldType.TEXT_FIELD)
	public String getnPogodbe() {
		return nPogodbe;
	}

	public void setnPogodbe(String nPogodbe) {
		this.nPogodbe = nPogodbe;
	}

	@FormProperties(captionKey = "NNPRIVEZ_KATEGORIJA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNnprivezKategorija() {
		return nnprivezKategorija;
	}

	public void setNnprivezKategorija(String nnprivezKategorija) {
		this.nnprivezKategorija = nnprivezKategorija;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS", position = 2)
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	@FormProperties(captionKey = "PREDVIDENI_DATUM_KONCA_DO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getPredvideniDatumKoncaDo() {
		return predvideniDatumKoncaDo;
	}

	public void setPredvideniDatumKoncaDo(LocalDate predvideniDatumKoncaDo) {
		this.predvideniDatumKoncaDo = predvideniDatumKoncaDo;
	}

	@FormProperties(captionKey = "PREDVIDENI_DATUM_KONCA_OD_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getPredvideniDatumKoncaOd() {
		return predvideniDatumKoncaOd;
	}

	public void setPredvideniDatumKoncaOd(LocalDate predvideniDatumKoncaOd) {
		this.predvideniDatumKoncaOd = predvideniDatumKoncaOd;
	}

	/**
	 * If options are matched with BigDecimal.equals, 1.0 and 1.00 count as different, so the
	 * stored value and the option values need the same scale.
	 */
	@FormProperties(captionKey = "SAMPLE_PRICE_COMPARISON_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = BigDecimal.class, beanPropertyId = "value")
	public BigDecimal getSamplePriceComparison() {
		return samplePriceComparison;
	}

	public void setSamplePriceComparison(BigDecimal samplePriceComparison) {
		this.samplePriceComparison = samplePriceComparison;
	}

	/**
	 * Long category id picked from MNnkateg beans by their idKat property.
	 */
	@FormProperties(captionKey = "SAMPLE_TIME_CATEGORY_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = Long.class, beanPropertyId = "idKat")
	public Long getSampleTimeCategory() {
		return sampleTimeCategory;
	}

	public void setSampleTimeCategory(Long sampleTimeCategory) {
		this.sampleTimeCategory = sampleTimeCategory;
	}

	/**
	 * Column 10, with the String code picked from Nnstatpog beans by sifra.
	 */
	@TableProperties(captionKey = "STATUS", position = 10)
	@FormProperties(captionKey = "STATUS", fieldType = FieldType.COMBO_BOX, beanClass = Nnstatpog.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "TIP_POGODBE", position = 3)
	@FormProperties(captionKey = "TIP_POGODBE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTipPogodbe() {
		return tipPogodbe;
	}

	public void setTipPogodbe(String tipPogodbe) {
		this.tipPogodbe = tipPogodbe;
	}

	/**
	 * Derived, not stored: true whenever idPlovila is set, so 17 gives true and null gives false;
	 * it does not check that such a vessel exists, and field access keeps JPA from treating it as
	 * a column.
	 */
	public boolean isVesselKnown() {
		return idPlovila != null;
	}

	/**
	 * Same test on idLastnika; it is independent of the transient ownerSignatureKnown flag, which
	 * changes only through its own setter.
	 */
	public boolean isOwnerKnown() {
		return idLastnika != null;
	}
}
