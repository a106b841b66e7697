/*
 * Maps one row of the V_KUPCI table to a Serializable JPA entity. It also holds extra values in
 * @Transient fields that JPA does not persist: row counts, display flags, list and date-range
 * selections, and a replacement loyalty code. Every value, stored or transient, is reached only
 * through plain getters and setters that do no checking and no copying. The getters'
 * TableProperties and FormProperties annotations give caption keys, field types and visibility,
 * and for combo boxes the option bean class, its id type and its id property. Two derived checks
 * end the class: one compares newLoyaltyCode with loyaltyCode, the other tests whether id is set.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_KUPCI")
public class VKupci implements Serializable {
	/**
	 * Fixed at 1, so Java serialization accepts instances written by earlier builds for as long as
	 * this value is left unchanged. Raise it when the serialized fields stop being compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. isOwnerKnown returns true exactly when this is set, so an entity loaded by JPA,
	 * whose key cannot be null, always reports true.
	 */
	@Id
	private Long id;
	@Transient
	private Integer numberOfRows;
	private String nntipcorr;
	private String manager;
	private String nnactivity;
	/**
	 * Primitive flags such as this one default to false and can never be null. The Boolean fields
	 * further down start as null and so can hold three states.
	 */
	@Transient
	private boolean showAllResults;
	@Transient
	private boolean calculateNewLoyaltyCode;
	@Transient
	private String tablePropertySetId;
	/**
	 * A LinkedHashMap, so iteration follows the order in which property names were put in. The
	 * getter hands out this same map, so a caller's changes show up here, and it stays null until
	 * set.
	 */
	@Transient
	private LinkedHashMap<String,Boolean> propSortStates;
	private String act;
	@Transient
	private boolean touchMode;
	private String loyalty;
	@Transient
	private Boolean filterOnlyChangedByLoyalty;
	private Long contractLocationId;
	@Transient
	private Boolean filterOnlyNonseasonal;
	@Transient
	private Boolean selected;
	/**
	 * Transient references that JPA neither loads nor joins; they stay null unless a caller sets
	 * them on this instance.
	 */
	@Transient
	private Nnvrskup nnvrskup;
	@Transient
	private NnvrskupAtributi nnvrskupAtributi;
	@Transient
	private boolean member;
	/**
	 * The setter stores the caller's list reference rather than a copy, as every list setter in
	 * this class does.
	 */
	@Transient
	private List<Long> idList;
	private String priimek;
	private String ime;
	private String ndrzava;
	private String vrsta;
	private Long idMember;
	private String yachtClubId;
	@Transient
	private Boolean filterOnlyNonActive;
	@Transient
	private List<Long> boatLocationList;
	@Transient
	private List<Long> contractLocationList;
	@Transient
	private List<Long> currentLocationList;
	@Transient
	private List<String> boatTypeList;
	@Transient
	private List<String> countryList;
	@Transient
	private List<String> ownerTypeList;
	@Transient
	private List<String> enquirySubjectList;
	@Transient
	private List<String> enquiryTermList;
	@Transient
	private List<String> sellPhaseList;
	@Transient
	private List<String> sampleServiceCodeList;
	private String owner;
	/**
	 * The class puts no ordering rule on its From/To date pairs, and either bound may be null.
	 */
	@Transient
	private LocalDate initialContactDateFrom;
	@Transient
	private LocalDate initialContactDateTo;
	@Transient
	private LocalDate conversionDateFrom;
	@Transient
	private LocalDate conversionDateTo;
	@Transient
	private LocalDate membershipStartDateFrom;
	@Transient
	private LocalDate membershipStartDateTo;
	private String codeReferral;
	private String kodaJezika;
	private String sellPhaseStatus;
	@Transient
	private String sendText;
	@Transient
	private Boolean excludeUnsubscribed;
	private String enquiryBoatLengthId;
	@Transient
	private BigDecimal boatLengthFrom;
	@Transient
	private BigDecimal boatLengthTo;
	private String boatTemporaryArea;
	@Transient
	private Long sampleTimekatIdKat;
	@Transient
	private LocalDate sampleDateFrom;
	@Transient
	private LocalDate sampleDateTo;
	private String boatName;
	private String loyaltyCode;
	private String telex;
	/**
	 * Never written to the table by this entity. shouldLoyaltyTypeBeUpdated compares it with the
	 * persistent loyaltyCode.
	 */
	@Transient
	private String newLoyaltyCode;
	private String naslov;
	private String posta;
	private String mesto;
	private String email;
	private String telefon1;
	private String davcnaStevilka;
	private String intCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	/**
	 * Combo-box getters name the bean class that supplies the options, the type of the option id
	 * and the bean property holding that id. The stored field keeps only the selected key.
	 */
	@TableProperties(captionKey = "NNTIPCORR")
	@FormProperties(captionKey = "NNTIPCORR", fieldType = FieldType.COMBO_BOX, beanClass = Nntipcorr.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getNntipcorr() {
		return nntipcorr;
	}

	public void setNntipcorr(String nntipcorr) {
		this.nntipcorr = nntipcorr;
	}

	@TableProperties(captionKey = "MANAGER")
	@FormProperties(captionKey = "MANAGER", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	@TableProperties(captionKey = "NNACTIVITY_NS")
	@FormProperties(captionKey = "NNACTIVITY_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnactivity.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getNnactivity() {
		return nnactivity;
	}

	public void setNnactivity(String nnactivity) {
		this.nnactivity = nnactivity;
	}

	public boolean isShowAllResults() {
		return showAllResults;
	}

	public void setShowAllResults(boolean showAllResults) {
		this.showAllResults = showAllResults;
	}

	public boolean isCalculateNewLoyaltyCode() {
		return calculateNewLoyaltyCode;
	}

	public void setCalculateNewLoyaltyCode(boolean calculateNewLoyaltyCode) {
		this.calculateNewLoyaltyCode = calculateNewLoyaltyCode;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public LinkedHashMap<String,Boolean> getPropSortStates() {
		return propSortStates;
	}

	public void setPropSortStates(LinkedHashMap<String,Boolean> propSortStates) {
		this.propSortStates = propSortStates;
	}

	/**
	 * A text field binds the value straight to a free-text input, with no option bean behind it.
	 */
	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@TableProperties(captionKey = "LOYALTY")
	@FormProperties(captionKey = "LOYALTY", fieldType = FieldType.TEXT_FIELD)
	public String getLoyalty() {
		return loyalty;
	}

	public void setLoyalty(String loyalty) {
		this.loyalty = loyalty;
	}

	/**
	 * This check box has form metadata only, with no TableProperties, and its Boolean stays null
	 * until it is set.
	 */
	@FormProperties(captionKey = "FILTER_ONLY_CHANGED_BY_LOYALTY_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterOnlyChangedByLoyalty() {
		return filterOnlyChangedByLoyalty;
	}

	public void setFilterOnlyChangedByLoyalty(Boolean filterOnlyChangedByLoyalty) {
		this.filterOnlyChangedByLoyalty = filterOnlyChangedByLoyalty;
	}

	/**
	 * visible = false hides this key's table column, while it stays available as a combo-box form
	 * field over Nnlocation ids.
	 */
	@TableProperties(captionKey = "CONTRACT_LOCATION_ID_NS", visible = false)
	@FormProperties(captionKey = "CONTRACT_LOCATION_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getContractLocationId() {
		return contractLocationId;
	}

	public void setContractLocationId(Long contractLocationId) {
		this.contractLocationId = contractLocationId;
	}

	@FormProperties(captionKey = "FILTER_ONLY_NONSEASONAL_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterOnlyNonseasonal() {
		return filterOnlyNonseasonal;
	}

	public void setFilterOnlyNonseasonal(Boolean filterOnlyNonseasonal) {
		this.filterOnlyNonseasonal = filterOnlyNonseasonal;
	}

	/**
	 * A Boolean rather than a boolean, so an unset selection reads as null, and code that unboxes
	 * it must allow for that.
	 */
	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public Nnvrskup getNnvrskup() {
		return nnvrskup;
	}

	public void setNnvrskup(Nnvrskup nnvrskup) {
		this.nnvrskup = nnvrskup;
	}

	public NnvrskupAtributi getNnvrskupAtributi() {
		return nnvrskupAtributi;
	}

	public void setNnvrskupAtributi(NnvrskupAtributi nnvrskupAtributi) {
		this.nnvrskupAtributi = nnvrskupAtributi;
	}

	/**
	 * Primitive, so false both when never set and when set to false.
	 */
	public boolean isMember() {
		return member;
	}

	public void setMember(boolean member) {
		this.member = member;
	}

	public List<Long> getIdList() {
		return idList;
	}

	public void setIdList(List<Long> idList) {
		this.idList = idList;
	}

	@TableProperties(captionKey = "PRIIMEK")
	@FormProperties(captionKey = "PRIIMEK", fieldType = FieldType.TEXT_FIELD)
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	@TableProperties(captionKey = "IME")
	@FormProperties(captionKey = "IME", fieldType = FieldType.TEXT_FIELD)
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	@TableProperties(captionKey = "NDRZAVA")
	@FormProperties(captionKey = "NDRZAVA", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNdrzava() {
		return ndrzava;
	}

	public void setNdrzava(String ndrzava) {
		this.ndrzava = ndrzava;
	}

	@TableProperties(captionKey = "VRSTA")
	@FormProperties(captionKey = "VRSTA", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	/**
	 * Table metadata only; with no FormProperties, this value has no form field entry.
	 */
	@TableProperties(captionKey = "ID_MEMBER")
	public Long getIdMember() {
		return idMember;
	}

	public void setIdMember(Long idMember) {
		this.idMember = idMember;
	}

	@TableProperties(captionKey = "YACHT_CLUB_ID")
	@FormProperties(captionKey = "YACHT_CLUB_ID", fieldType = FieldType.TEXT_FIELD)
	public String getYachtClubId() {
		return yachtClubId;
	}

	public void setYachtClubId(String yachtClubId) {
		this.yachtClubId = yachtClubId;
	}

	/**
	 * Unlike the other Boolean getters that back check boxes, this one carries no annotations, so
	 * it has no form or table metadata.
	 */
	public Boolean getFilterOnlyNonActive() {
		return filterOnlyNonActive;
	}

	public void setFilterOnlyNonActive(Boolean filterOnlyNonActive) {
		this.filterOnlyNonActive = filterOnlyNonActive;
	}

	/**
	 * This getter and the list getters after it return the stored list itself, or null if none was
	 * set, and none of them has annotations.
	 */
	public List<Long> getBoatLocationList() {
		return boatLocationList;
	}

	public void setBoatLocationList(List<Long> boatLocationList) {
		this.boatLocationList = boatLocationList;
	}

	public List<Long> getContractLocationList() {
		return contractLocationList;
	}

	public void setContractLocationList(List<Long> contractLocationList) {
		this.contractLocationList = contractLocationList;
	}

	public List<Long> getCurrentLocationList() {
		return currentLocationList;
	}

	public void setCurrentLocationList(List<Long> currentLocationList) {
		this.currentLocationList = currentLocationList;
	}

	public List<String> getBoatTypeList() {
		return boatTypeList;
	}

	public void setBoatTypeList(List<String> boatTypeList) {
		this.boatTypeList = boatTypeList;
	}

	public List<String> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<String> countryList) {
		this.countryList = countryList;
	}

	public List<String> getOwnerTypeList() {
		return ownerTypeList;
	}

	public void setOwnerTypeList(List<String> ownerTypeList) {
		this.ownerTypeList = ownerTypeList;
	}

	public List<String> getEnquirySubjectList() {
		return enquirySubjectList;
	}

	public void setEnquirySubjectList(List<String> enquirySubjectList) {
		this.enquirySubjectList = enquirySubjectList;
	}

	public List<String> getEnquiryTermList() {
		return enquiryTermList;
	}

	public void setEnquiryTermList(List<String> enquiryTermList) {
		this.enquiryTermList = enquiryTermList;
	}

	public List<String> getSellPhaseList() {
		return sellPhaseList;
	}

	public void setSellPhaseList(List<String> sellPhaseList) {
		this.sellPhaseList = sellPhaseList;
	}

	public List<String> getSampleServiceCodeList() {
		return sampleServiceCodeList;
	}

	public void setSampleServiceCodeList(List<String> sampleServiceCodeList) {
		this.sampleServiceCodeList = sampleServiceCodeList;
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
	 * This and the other From/To date getters are DATE_FIELD form entries with no TableProperties,
	 * since their fields are transient.
	 */
	@FormProperties(captionKey = "INITIAL_CONTACT_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getInitialContactDateFrom() {
		return initialContactDateFrom;
	}

	public void setInitialContactDateFrom(LocalDate initialContactDateFrom) {
		this.initialContactDateFrom = initialContactDateFrom;
	}

	@FormProperties(captionKey = "INITIAL_CONTACT_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getInitialContactDateTo() {
		return initialContactDateTo;
	}

	public void setInitialContactDateTo(LocalDate initialContactDateTo) {
		this.initialContactDateTo = initialContactDateTo;
	}

	@FormProperties(captionKey = "CONVERSION_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getConversionDateFrom() {
		return conversionDateFrom;
	}

	public void setConversionDateFrom(LocalDate conversionDateFrom) {
		this.conversionDateFrom = conversionDateFrom;
	}

	@FormProperties(captionKey = "CONVERSION_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getConversionDateTo() {
		return conversionDateTo;
	}

	public void setConversionDateTo(LocalDate conversionDateTo) {
		this.conversionDateTo = conversionDateTo;
	}

	@FormProperties(captionKey = "MEMBERSHIP_START_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getMembershipStartDateFrom() {
		return membershipStartDateFrom;
	}

	public void setMembershipStartDateFrom(LocalDate membershipStartDateFrom) {
		this.membershipStartDateFrom = membershipStartDateFrom;
	}

	@FormProperties(captionKey = "MEMBERSHIP_START_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getMembershipStartDateTo() {
		return membershipStartDateTo;
	}

	public void setMembershipStartDateTo(LocalDate membershipStartDateTo) {
		this.membershipStartDateTo = membershipStartDateTo;
	}

	@TableProperties(captionKey = "CODE_REFERRAL")
	@FormProperties(captionKey = "CODE_REFERRAL", fieldType = FieldType.COMBO_BOX, beanClass = KupciReferral.class, beanIdClass = Long.class, beanPropertyId = "idKupciReferral")
	public String getCodeReferral() {
		return codeReferral;
	}

	public void setCodeReferral(String codeReferral) {
		this.codeReferral = codeReferral;
	}

	@TableProperties(captionKey = "KODA_JEZIKA")
	@FormProperties(captionKey = "KODA_JEZIKA", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKodaJezika() {
		return kodaJezika;
	}

	public void setKodaJezika(String kodaJezika) {
		this.kodaJezika = kodaJezika;
	}

	@TableProperties(captionKey = "SELL_PHASE_STATUS")
	@FormProperties(captionKey = "SELL_PHASE_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = NnsellPhaseStatus.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getSellPhaseStatus() {
		return sellPhaseStatus;
	}

	public void setSellPhaseStatus(String sellPhaseStatus) {
		this.sellPhaseStatus = sellPhaseStatus;
	}

	@FormProperties(captionKey = "SEND_TEXT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSendText() {
		return sendText;
	}

	public void setSendText(String sendText) {
		this.sendText = sendText;
	}

	@FormProperties(captionKey = "EXCLUDE_UNSUBSCRIBED_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getExcludeUnsubscribed() {
		return excludeUnsubscribed;
	}

	public void setExcludeUnsubscribed(Boolean excludeUnsubscribed) {
		this.excludeUnsubscribed = excludeUnsubscribed;
	}

	/**
	 * Hidden from the table by visible = false, but still offered as a combo box over
	 * NnenquiryBoatLength options keyed by id.
	 */
	@TableProperties(captionKey = "ENQUIRY_BOAT_LENGTH_ID_NS", visible = false)
	@FormProperties(captionKey = "ENQUIRY_BOAT_LENGTH_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnenquiryBoatLength.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getEnquiryBoatLengthId() {
		return enquiryBoatLengthId;
	}

	public void setEnquiryBoatLengthId(String enquiryBoatLengthId) {
		this.enquiryBoatLengthId = enquiryBoatLengthId;
	}

	/**
	 * The form shows a text field, but the value is a BigDecimal, so entered text such as 12.5 has
	 * to be turned into a BigDecimal, which then keeps it exactly rather than as a binary
	 * approximation.
	 */
	@FormProperties(captionKey = "BOAT_LENGTH_FROM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBoatLengthFrom() {
		return boatLengthFrom;
	}

	public void setBoatLengthFrom(BigDecimal boatLengthFrom) {
		this.boatLengthFrom = boatLengthFrom;
	}

	@FormProperties(captionKey = "BOAT_LENGTH_TO_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBoatLengthTo() {
		return boatLengthTo;
	}

	public void setBoatLengthTo(BigDecimal boatLengthTo) {
		this.boatLengthTo = boatLengthTo;
	}

	@TableProperties(captionKey = "BOAT_TEMPORARY_AREA_NS")
	@FormProperties(captionKey = "BOAT_TEMPORARY_AREA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getBoatTemporaryArea() {
		return boatTemporaryArea;
	}

	public void setBoatTemporaryArea(String boatTemporaryArea) {
		this.boatTemporaryArea = boatTemporaryArea;
	}

	/**
	 * Form-only combo box over MNnkateg beans whose idKat property supplies the Long key.
	 */
	@FormProperties(captionKey = "SAMPLE_TIMEKAT_ID_KAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = Long.class, beanPropertyId = "idKat")
	public Long getSampleTimekatIdKat() {
		return sampleTimekatIdKat;
	}

	public void setSampleTimekatIdKat(Long sampleTimekatIdKat) {
		this.sampleTimekatIdKat = sampleTimekatIdKat;
	}

	@FormProperties(captionKey = "SAMPLE_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getSampleDateFrom() {
		return sampleDateFrom;
	}

	public void setSampleDateFrom(LocalDate sampleDateFrom) {
		this.sampleDateFrom = sampleDateFrom;
	}

	@FormProperties(captionKey = "SAMPLE_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getSampleDateTo() {
		return sampleDateTo;
	}

	public void setSampleDateTo(LocalDate sampleDateTo) {
		this.sampleDateTo = sampleDateTo;
	}

	@TableProperties(captionKey = "BOAT_NAME_NS")
	@FormProperties(captionKey = "BOAT_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBoatName() {
		return boatName;
	}

	public void setBoatName(String boatName) {
		this.boatName = boatName;
	}

	/**
	 * Uses the same Nnvrskup options keyed by sifra as getVrsta and getNewLoyaltyCode, so all
	 * three hold codes drawn from one option list.
	 */
	@TableProperties(captionKey = "LOYALTY_CODE")
	@FormProperties(captionKey = "LOYALTY_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLoyaltyCode() {
		return loyaltyCode;
	}

	public void setLoyaltyCode(String loyaltyCode) {
		this.loyaltyCode = loyaltyCode;
	}

	@TableProperties(captionKey = "TELEX")
	@FormProperties(captionKey = "TELEX", fieldType = FieldType.TEXT_FIELD)
	public String getTelex() {
		return telex;
	}

	public void setTelex(String telex) {
		this.telex = telex;
	}

	/**
	 * Only TableProperties here, with readOnly = false and the combo-box settings passed through
	 * the formField attributes, so the table metadata declares this column editable with Nnvrskup
	 * options keyed by sifra.
	 */
	@TableProperties(captionKey = "NEW_LOYALTY_CODE", readOnly = false, formFieldType = FieldType.COMBO_BOX, formFieldBeanClass = Nnvrskup.class, formFieldBeanIdClass = String.class, formFieldBeanPropertyId = "sifra")
	public String getNewLoyaltyCode() {
		return newLoyaltyCode;
	}

	public void setNewLoyaltyCode(String newLoyaltyCode) {
		this.newLoyaltyCode = newLoyaltyCode;
	}

	/**
	 * This and every getter after it up to getIntCode carry only TableProperties, so they have
	 * table captions but no form field metadata.
	 */
	@TableProperties(captionKey = "NASLOV")
	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	@TableProperties(captionKey = "POSTA")
	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	@TableProperties(captionKey = "MESTO")
	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	@TableProperties(captionKey = "EMAIL")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@TableProperties(captionKey = "TELEFON1")
	public String getTelefon1() {
		return telefon1;
	}

	public void setTelefon1(String telefon1) {
		this.telefon1 = telefon1;
	}

	@TableProperties(captionKey = "DAVCNA_STEVILKA")
	public String getDavcnaStevilka() {
		return davcnaStevilka;
	}

	public void setDavcnaStevilka(String davcnaStevilka) {
		this.davcnaStevilka = davcnaStevilka;
	}

	@TableProperties(captionKey = "INT_CODE")
	public String getIntCode() {
		return intCode;
	}

	public void setIntCode(String intCode) {
		this.intCode = intCode;
	}

	/**
	 * True only when a non-null newLoyaltyCode differs from loyaltyCode. With loyaltyCode "A", a
	 * newLoyaltyCode of "B" gives true, "A" gives false and null gives false. With loyaltyCode
	 * null and newLoyaltyCode "A", equals(null) is false, so the result is true. Calling equals on
	 * newLoyaltyCode after the null test means a null loyaltyCode cannot cause a
	 * NullPointerException.
	 */
	public boolean shouldLoyaltyTypeBeUpdated() {
		return newLoyaltyCode != null && !newLoyaltyCode.equals(loyaltyCode);
	}

	/**
	 * Depends only on the key: false for a fresh instance whose id was never assigned, true once
	 * it is set.
	 */
	public boolean isOwnerKnown() {
		return id != null;
	}
}
