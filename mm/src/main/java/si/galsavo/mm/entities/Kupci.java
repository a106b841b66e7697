/*
 * Persists one customer row of table KUPCI, holding names, contacts, documents, tax data, berth
 * data and login data. It implements ValueNameRetrievable: the id serves as the value and getName
 * as the description. Getters carry @FormProperties for edit forms, and ten of them also carry
 * @TableProperties with list-column positions 1 to 10. A few @Transient fields hold in-memory
 * state only. copy and the copy constructor transfer every field, id included, and equals compares
 * ids. Nested enums define code sets, each with a getAvailableTypes that turns its constants into
 * NameValueData lists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "KUPCI")
public class Kupci implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY means the database generates id on insert. Until then it is null, and equals relies
	 * on that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String priimek;
	private String website;
	private String email;
	private String telex;
	private String publicText;
	@Column(name = "X_PASSWORD")
	private String password;
	private String ntitle;
	private String ime;
	private String posta;
	private String telefon1;
	private String NDokumenta;
	private String ndrzava;
	private String uporabniskoIme;
	private String token;
	/**
	 * LocalDate fields in this class hold a calendar date with no time of day.
	 */
	private LocalDate registrationDate;
	@Transient
	private Enquiry enquiry;
	private String act;
	/**
	 * May be null in the row; getName then builds a value from priimek and ime instead.
	 */
	@Column(name = "X_NAME")
	private String name;
	private String yachtClubId;
	private Long idPlovila;
	private String checkin;
	private Long formFieldPropertyType;
	private String sameCompanyAsPartner;
	private String citizenship;
	private String comActivity;
	private String naslov;
	private String mesto;
	private String maritalStatus;
	private String vrsta;
	private Long idCompany;
	private String loginType;
	/**
	 * A boxed Boolean, so null is possible and must be handled before unboxing.
	 */
	private Boolean generateHashedPassword;
	@Transient
	private String passwordRepeated;
	private String loyalty;
	private String state;
	private Long idState;
	private String kodaJezika;
	private String pet;
	private String davcnaStevilka;
	@Transient
	private String commonFilter;
	private Long berthOwnerIdPrivez;
	private String berthOwner;
	private LocalDate berthOwnerFrom;
	private LocalDate berthOwnerTo;
	private String vehicleRegistrationNum;
	private String idMember;
	@Transient
	private KupciAddress kupciAddress;
	private String preferredEmail;
	private Long kontOsbLastnik;
	private Long vrstaCorr;
	private Long racuniKupcev;
	private Long activityMail;
	private String loyaltyCode;
	private Integer aktiven;
	private String valutaPlacila;
	private String domaciTuji;
	private String ownerTypeForCreditLimitDeactivation;
	private String subtype;
	private String davcniZavezanec;
	private Integer numberOfRows;
	private Long nntipcorr;
	private String telefon2;
	private String cards;
	private String mobilePhoneCountryCode;
	private String parentCustomers;
	private String contacts;
	private String companyName;
	private LocalDate taxpayerDateFrom;
	private String nickname;
	private String longName;
	private String intCode;
	private LocalDate datumRojstva;
	private String mestoRojstva;
	private String drzavaRojstva;
	private String vrstaDokumenta;
	private LocalDate veljavnostDokumenta;
	private String izdajateljDokumenta;
	private String occupation;
	private String school;
	private String spol;
	private String medicNum;
	private String medicComment;
	private String interests;
	private String hobbies;
	private String kontaktnaOseba;
	private String kontaktnaOsebaTujina;
	private String primaryPhoneCountryCode;
	private String secondaryPhoneCountryCode;
	private String sendText;
	private String telefax;
	private String unsubscribed;
	private String maturity;
	private String paymentType;
	private String allowCcUsage;
	private String maticnaStevilka;
	private String startYcMembership;
	private String sifraDob;
	private String provizijaKk;
	private String provizijaDdv;
	private String NKk;
	private LocalDate accessPassExpiry;
	private String fiscalCode;
	private LocalDate liabilityInsuranceExpiry;
	private String comUse;
	private LocalDate workcoverExpiry;
	private String sendEmails;
	private String custType;
	private String belezka;
	private String fbRemarks;
	private String publishOnPortal;
	private Long codeReferral;
	private String referralName;
	private Long manager;
	private String subleaseBerth;
	private String ownerOccupiedBerth;
	private String privateRentalBerth;
	private String accesses;
	private String certificateHeld;
	private String kupcibelezke;
	private String fullName;
	private String crn;
	private String loginToken;

	@TableProperties(captionKey = "PRIIMEK", position = 1)
	@FormProperties(captionKey = "PRIIMEK")
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	@FormProperties(captionKey = "WEBSITE")
	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * InputType.EMAIL marks the form input as an email field; the entity itself never checks the
	 * format.
	 */
	@TableProperties(captionKey = "EMAIL", position = 8)
	@FormProperties(captionKey = "EMAIL", inputType = InputType.EMAIL)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@FormProperties(captionKey = "TELEX")
	public String getTelex() {
		return telex;
	}

	public void setTelex(String telex) {
		this.telex = telex;
	}

	@FormProperties(captionKey = "PUBLIC_TEXT", fieldType = FieldType.TEXT_AREA)
	public String getPublicText() {
		return publicText;
	}

	public void setPublicText(String publicText) {
		this.publicText = publicText;
	}

	/**
	 * The id appears on forms as a number field even though the database assigns it.
	 */
	@FormProperties(captionKey = "ID", inputType = InputType.NUMBER)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The combo box lists Nntitle beans and stores the String sifra property of the chosen one.
	 */
	@FormProperties(captionKey = "NTITLE", fieldType = FieldType.COMBO_BOX, beanClass = Nntitle.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNtitle() {
		return ntitle;
	}

	public void setNtitle(String ntitle) {
		this.ntitle = ntitle;
	}

	/**
	 * Position 2, right after priimek, so lists show priimek before ime, the same order getName
	 * joins them in.
	 */
	@TableProperties(captionKey = "IME", position = 2)
	@FormProperties(captionKey = "IME")
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	@TableProperties(captionKey = "POSTA", position = 4)
	@FormProperties(captionKey = "POSTA")
	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	@TableProperties(captionKey = "TELEFON1", position = 7)
	@FormProperties(captionKey = "TELEFON1")
	public String getTelefon1() {
		return telefon1;
	}

	public void setTelefon1(String telefon1) {
		this.telefon1 = telefon1;
	}

	@FormProperties(captionKey = "NDOKUMENTA")
	public String getNDokumenta() {
		return NDokumenta;
	}

	public void setNDokumenta(String NDokumenta) {
		this.NDokumenta = NDokumenta;
	}

	/**
	 * Serves both as table column 6 and as a combo box over Nndrzave keyed by the String sifra.
	 * citizenship and the mobile, primary and secondary phone country codes choose from the same
	 * bean list.
	 */
	@TableProperties(captionKey = "NDRZAVA", position = 6)
	@FormProperties(captionKey = "NDRZAVA", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNdrzava() {
		return ndrzava;
	}

	public void setNdrzava(String ndrzava) {
		this.ndrzava = ndrzava;
	}

	@FormProperties(captionKey = "UPORABNISKO_IME")
	public String getUporabniskoIme() {
		return uporabniskoIme;
	}

	public void setUporabniskoIme(String uporabniskoIme) {
		this.uporabniskoIme = uporabniskoIme;
	}

	/**
	 * Has no form annotation, so token is never offered on forms; loginToken further down is a
	 * separate column.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@FormProperties(captionKey = "REGISTRATION_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(LocalDate registrationDate) {
		this.registrationDate = registrationDate;
	}

	public Enquiry getEnquiry() {
		return enquiry;
	}

	public void setEnquiry(Enquiry enquiry) {
		this.enquiry = enquiry;
	}

	/**
	 * act is a String that the check box writes as Y when checked and N when not. Every other
	 * String check box in this class uses the same Y/N pair.
	 */
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * Returns the stored name when present. Otherwise it joins priimek and ime with one space,
	 * treats null as empty, and trims. Example: priimek Ab and ime null give Ab. Both null give a
	 * lone space, which trims to empty, so null is returned rather than an empty string.
	 */
	public String getName() {
		if (name != null) {
			return name;
		}
		// trim removes only the outer whitespace, so when both parts are present the single
		// separator stays: Ab and Cd give Ab Cd.
		String surnameAndName = ((priimek == null ? "" : priimek) + " " + (ime == null ? "" : ime)).trim();
		return surnameAndName.isEmpty() ? null : surnameAndName;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "YACHT_CLUB_ID")
	public String getYachtClubId() {
		return yachtClubId;
	}

	public void setYachtClubId(String yachtClubId) {
		this.yachtClubId = yachtClubId;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public String getCheckin() {
		return checkin;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	/**
	 * The combo values come from FormFieldPropertyType beans, and the field keeps their Long
	 * idFormFieldPropertyType.
	 */
	@FormProperties(captionKey = "FORM_FIELD_PROPERTY_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = FormFieldPropertyType.class, beanIdClass = Long.class, beanPropertyId = "idFormFieldPropertyType")
	public Long getFormFieldPropertyType() {
		return formFieldPropertyType;
	}

	public void setFormFieldPropertyType(Long formFieldPropertyType) {
		this.formFieldPropertyType = formFieldPropertyType;
	}

	@FormProperties(captionKey = "SAME_COMPANY_AS_PARTNER", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSameCompanyAsPartner() {
		return sameCompanyAsPartner;
	}

	public void setSameCompanyAsPartner(String sameCompanyAsPartner) {
		this.sameCompanyAsPartner = sameCompanyAsPartner;
	}

	@FormProperties(captionKey = "CITIZENSHIP", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCitizenship() {
		return citizenship;
	}

	public void setCitizenship(String citizenship) {
		this.citizenship = citizenship;
	}

	@FormProperties(captionKey = "COM_ACTIVITY")
	public String getComActivity() {
		return comActivity;
	}

	public void setComActivity(String comActivity) {
		this.comActivity = comActivity;
	}

	/**
	 * Edited in a text area but also listed as table column 3.
	 */
	@TableProperties(captionKey = "NASLOV", position = 3)
	@FormProperties(captionKey = "NASLOV", fieldType = FieldType.TEXT_AREA)
	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	@TableProperties(captionKey = "MESTO", position = 5)
	@FormProperties(captionKey = "MESTO")
	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	/**
	 * The combo key here is a String id, unlike the Long ids used by most other combo boxes in
	 * this class.
	 */
	@FormProperties(captionKey = "MARITAL_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = Nnmarstat.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	/**
	 * vrsta and subtype both choose from Nnvrskup beans by sifra, so both hold codes from the same
	 * list.
	 */
	@FormProperties(captionKey = "VRSTA", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public Long getIdCompany() {
		return idCompany;
	}

	public void setIdCompany(Long idCompany) {
		this.idCompany = idCompany;
	}

	/**
	 * The combo reads NameValueData entries and keeps their value property; getOwnerLoginType
	 * reads the stored string back through LoginType.fromCode.
	 */
	@FormProperties(captionKey = "LOGIN_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	/**
	 * Never null: a null or unknown loginType comes back as LoginType.PASSWORD, and only the exact
	 * code PHONE gives PHONE.
	 */
	public LoginType getOwnerLoginType() {
		return LoginType.fromCode(loginType);
	}

	public Boolean getGenerateHashedPassword() {
		return generateHashedPassword;
	}

	public void setGenerateHashedPassword(Boolean generateHashedPassword) {
		this.generateHashedPassword = generateHashedPassword;
	}

	@FormProperties(captionKey = "PASSWORD_REPEATED", fieldType = FieldType.PASSWORD_FIELD)
	public String getPasswordRepeated() {
		return passwordRepeated;
	}

	public void setPasswordRepeated(String passwordRepeated) {
		this.passwordRepeated = passwordRepeated;
	}

	@FormProperties(captionKey = "LOYALTY")
	public String getLoyalty() {
		return loyalty;
	}

	public void setLoyalty(String loyalty) {
		this.loyalty = loyalty;
	}

	@FormProperties(captionKey = "STATE")
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * idState is chosen from Nnstate beans by idState, while the state string above is free text;
	 * this class does not keep the two in step.
	 */
	@FormProperties(captionKey = "ID_STATE", fieldType = FieldType.COMBO_BOX, beanClass = Nnstate.class, beanIdClass = Long.class, beanPropertyId = "idState")
	public Long getIdState() {
		return idState;
	}

	public void setIdState(Long idState) {
		this.idState = idState;
	}

	/**
	 * kodaJezika keeps the String id of the chosen PrevodJeziki bean.
	 */
	@FormProperties(captionKey = "KODA_JEZIKA", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKodaJezika() {
		return kodaJezika;
	}

	public void setKodaJezika(String kodaJezika) {
		this.kodaJezika = kodaJezika;
	}

	@FormProperties(captionKey = "PET")
	public String getPet() {
		return pet;
	}

	public void setPet(String pet) {
		this.pet = pet;
	}

	@TableProperties(captionKey = "DAVCNA_STEVILKA", position = 9)
	@FormProperties(captionKey = "DAVCNA_STEVILKA")
	public String getDavcnaStevilka() {
		return davcnaStevilka;
	}

	public void setDavcnaStevilka(String davcnaStevilka) {
		this.davcnaStevilka = davcnaStevilka;
	}

	/**
	 * Transient, so the filter text set here is never stored or reloaded.
	 */
	public String getCommonFilter() {
		return commonFilter;
	}

	public void setCommonFilter(String commonFilter) {
		this.commonFilter = commonFilter;
	}

	public Long getBerthOwnerIdPrivez() {
		return berthOwnerIdPrivez;
	}

	public void setBerthOwnerIdPrivez(Long berthOwnerIdPrivez) {
		this.berthOwnerIdPrivez = berthOwnerIdPrivez;
	}

	/**
	 * berthOwnerFrom and berthOwnerTo below are independent date fields; this class does not
	 * require one to precede the other.
	 */
	@FormProperties(captionKey = "BERTH_OWNER", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getBerthOwner() {
		return berthOwner;
	}

	public void setBerthOwner(String berthOwner) {
		this.berthOwner = berthOwner;
	}

	@FormProperties(captionKey = "BERTH_OWNER_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getBerthOwnerFrom() {
		return berthOwnerFrom;
	}

	public void setBerthOwnerFrom(LocalDate berthOwnerFrom) {
		this.berthOwnerFrom = berthOwnerFrom;
	}

	@FormProperties(captionKey = "BERTH_OWNER_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getBerthOwnerTo() {
		return berthOwnerTo;
	}

	public void setBerthOwnerTo(LocalDate berthOwnerTo) {
		this.berthOwnerTo = berthOwnerTo;
	}

	@FormProperties(captionKey = "VEHICLE_REGISTRATION_NUM")
	public String getVehicleRegistrationNum() {
		return vehicleRegistrationNum;
	}

	public void setVehicleRegistrationNum(String vehicleRegistrationNum) {
		this.vehicleRegistrationNum = vehicleRegistrationNum;
	}

	/**
	 * Last of the table columns, at position 10.
	 */
	@TableProperties(captionKey = "ID_MEMBER", position = 10)
	@FormProperties(captionKey = "ID_MEMBER")
	public String getIdMember() {
		return idMember;
	}

	public void setIdMember(String idMember) {
		this.idMember = idMember;
	}

	public KupciAddress getKupciAddress() {
		return kupciAddress;
	}

	public void setKupciAddress(KupciAddress kupciAddress) {
		this.kupciAddress = kupciAddress;
	}

	/**
	 * Marked as an email input like email, but the two addresses are separate columns, and this
	 * class never copies one into the other.
	 */
	@FormProperties(captionKey = "PREFERRED_EMAIL", inputType = InputType.EMAIL)
	public String getPreferredEmail() {
		return preferredEmail;
	}

	public void setPreferredEmail(String preferredEmail) {
		this.preferredEmail = preferredEmail;
	}

	/**
	 * kontOsbLastnik, vrstaCorr, racuniKupcev and activityMail each store only a Long key. Each
	 * key comes from its bean list (VKontOsbLastnik, VKupciCorrespondence, VRacuniKupcev,
	 * VActivitiesMail) through the named id property.
	 */
	@FormProperties(captionKey = "KONT_OSB_LASTNIK", fieldType = FieldType.COMBO_BOX, beanClass = VKontOsbLastnik.class, beanIdClass = Long.class, beanPropertyId = "idKontOsbLastnik")
	public Long getKontOsbLastnik() {
		return kontOsbLastnik;
	}

	public void setKontOsbLastnik(Long kontOsbLastnik) {
		this.kontOsbLastnik = kontOsbLastnik;
	}

	@FormProperties(captionKey = "VRSTA_CORR", fieldType = FieldType.COMBO_BOX, beanClass = VKupciCorrespondence.class, beanIdClass = Long.class, beanPropertyId = "idKupciCorrespondence")
	public Long getVrstaCorr() {
		return vrstaCorr;
	}

	public void setVrstaCorr(Long vrstaCorr) {
		this.vrstaCorr = vrstaCorr;
	}

	@FormProperties(captionKey = "RACUNI_KUPCEV", fieldType = FieldType.COMBO_BOX, beanClass = VRacuniKupcev.class, beanIdClass = Long.class, beanPropertyId = "idRacuna")
	public Long getRacuniKupcev() {
		return racuniKupcev;
	}

	public void setRacuniKupcev(Long racuniKupcev) {
		this.racuniKupcev = racuniKupcev;
	}

	@FormProperties(captionKey = "ACTIVITY_MAIL", fieldType = FieldType.COMBO_BOX, beanClass = VActivitiesMail.class, beanIdClass = Long.class, beanPropertyId = "idActivitiesMail")
	public Long getActivityMail() {
		return activityMail;
	}

	public void setActivityMail(Long activityMail) {
		this.activityMail = activityMail;
	}

	@FormProperties(captionKey = "LOYALTY_CODE")
	public String getLoyaltyCode() {
		return loyaltyCode;
	}

	public void setLoyaltyCode(String loyaltyCode) {
		this.loyaltyCode = loyaltyCode;
	}

	/**
	 * aktiven is an Integer, so its check box uses 1 for checked and 0 for unchecked instead of
	 * the Y/N strings; null is also possible.
	 */
	@FormProperties(captionKey = "AKTIVEN", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Integer.class, checkBoxTrueAndFalseValue = { "1", "0" })
	public Integer getAktiven() {
		return aktiven;
	}

	public void setAktiven(Integer aktiven) {
		this.aktiven = aktiven;
	}

	/**
	 * valutaPlacila keeps the String sifra of the chosen Nnvalute bean.
	 */
	@FormProperties(captionKey = "VALUTA_PLACILA", fieldType = FieldType.COMBO_BOX, beanClass = Nnvalute.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getValutaPlacila() {
		return valutaPlacila;
	}

	public void setValutaPlacila(String valutaPlacila) {
		this.valutaPlacila = valutaPlacila;
	}

	@FormProperties(captionKey = "DOMACI_TUJI", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getDomaciTuji() {
		return domaciTuji;
	}

	public void setDomaciTuji(String domaciTuji) {
		this.domaciTuji = domaciTuji;
	}

	public String getOwnerTypeForCreditLimitDeactivation() {
		return ownerTypeForCreditLimitDeactivation;
	}

	public void setOwnerTypeForCreditLimitDeactivation(String ownerTypeForCreditLimitDeactivation) {
		this.ownerTypeForCreditLimitDeactivation = ownerTypeForCreditLimitDeactivation;
	}

	@FormProperties(captionKey = "SUBTYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	/**
	 * davcniZavezanec keeps the String id of the chosen Nntaxpayer bean.
	 */
	@FormProperties(captionKey = "DAVCNI_ZAVEZANEC", fieldType = FieldType.COMBO_BOX, beanClass = Nntaxpayer.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getDavcniZavezanec() {
		return davcniZavezanec;
	}

	public void setDavcniZavezanec(String davcniZavezanec) {
		this.davcniZavezanec = davcniZavezanec;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public Long getNntipcorr() {
		return nntipcorr;
	}

	public void setNntipcorr(Long nntipcorr) {
		this.nntipcorr = nntipcorr;
	}

	@FormProperties(captionKey = "TELEFON2")
	public String getTelefon2() {
		return telefon2;
	}

	public void setTelefon2(String telefon2) {
		this.telefon2 = telefon2;
	}

	@FormProperties(captionKey = "CARDS")
	public String getCards() {
		return cards;
	}

	public void setCards(String cards) {
		this.cards = cards;
	}

	/**
	 * Same Nndrzave list and sifra key as ndrzava; the primary and secondary phone country codes
	 * below follow the same pattern.
	 */
	@FormProperties(captionKey = "MOBILE_PHONE_COUNTRY_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getMobilePhoneCountryCode() {
		return mobilePhoneCountryCode;
	}

	public void setMobilePhoneCountryCode(String mobilePhoneCountryCode) {
		this.mobilePhoneCountryCode = mobilePhoneCountryCode;
	}

	@FormProperties(captionKey = "PARENT_CUSTOMERS")
	public String getParentCustomers() {
		return parentCustomers;
	}

	public void setParentCustomers(String parentCustomers) {
		this.parentCustomers = parentCustomers;
	}

	@FormProperties(captionKey = "CONTACTS")
	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	@FormProperties(captionKey = "COMPANY_NAME")
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	@FormProperties(captionKey = "TAXPAYER_DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTaxpayerDateFrom() {
		return taxpayerDateFrom;
	}

	public void setTaxpayerDateFrom(LocalDate taxpayerDateFrom) {
		this.taxpayerDateFrom = taxpayerDateFrom;
	}

	@FormProperties(captionKey = "NICKNAME")
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@FormProperties(captionKey = "LONG_NAME")
	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	@FormProperties(captionKey = "INT_CODE")
	public String getIntCode() {
		return intCode;
	}

	public void setIntCode(String intCode) {
		this.intCode = intCode;
	}

	@FormProperties(captionKey = "DATUM_ROJSTVA", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumRojstva() {
		return datumRojstva;
	}

	public void setDatumRojstva(LocalDate datumRojstva) {
		this.datumRojstva = datumRojstva;
	}

	@FormProperties(captionKey = "MESTO_ROJSTVA")
	public String getMestoRojstva() {
		return mestoRojstva;
	}

	public void setMestoRojstva(String mestoRojstva) {
		this.mestoRojstva = mestoRojstva;
	}

	/**
	 * Entered as free text, unlike ndrzava and citizenship, which come from Nndrzave by sifra, so
	 * its values need not match those codes.
	 */
	@FormProperties(captionKey = "DRZAVA_ROJSTVA")
	public String getDrzavaRojstva() {
		return drzavaRojstva;
	}

	public void setDrzavaRojstva(String drzavaRojstva) {
		this.drzavaRojstva = drzavaRojstva;
	}

	@FormProperties(captionKey = "VRSTA_DOKUMENTA")
	public String getVrstaDokumenta() {
		return vrstaDokumenta;
	}

	public void setVrstaDokumenta(String vrstaDokumenta) {
		this.vrstaDokumenta = vrstaDokumenta;
	}

	@FormProperties(captionKey = "VELJAVNOST_DOKUMENTA", fieldType = FieldType.DATE_FIELD)
	public LocalDate getVeljavnostDokumenta() {
		return veljavnostDokumenta;
	}

	public void setVeljavnostDokumenta(LocalDate veljavnostDokumenta) {
		this.veljavnostDokumenta = veljavnostDokumenta;
	}

	@FormProperties(captionKey = "IZDAJATELJ_DOKUMENTA")
	public String getIzdajateljDokumenta() {
		return izdajateljDokumenta;
	}

	public void setIzdajateljDokumenta(String izdajateljDokumenta) {
		this.izdajateljDokumenta = izdajateljDokumenta;
	}

	@FormProperties(captionKey = "OCCUPATION")
	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	@FormProperties(captionKey = "SCHOOL")
	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	@FormProperties(captionKey = "SPOL")
	public String getSpol() {
		return spol;
	}

	public void setSpol(String spol) {
		this.spol = spol;
	}

	@FormProperties(captionKey = "MEDIC_NUM")
	public String getMedicNum() {
		return medicNum;
	}

	public void setMedicNum(String medicNum) {
		this.medicNum = medicNum;
	}

	@FormProperties(captionKey = "MEDIC_COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getMedicComment() {
		return medicComment;
	}

	public void setMedicComment(String medicComment) {
		this.medicComment = medicComment;
	}

	@FormProperties(captionKey = "INTERESTS")
	public String getInterests() {
		return interests;
	}

	public void setInterests(String interests) {
		this.interests = interests;
	}

	@FormProperties(captionKey = "HOBBIES")
	public String getHobbies() {
		return hobbies;
	}

	public void setHobbies(String hobbies) {
		this.hobbies = hobbies;
	}

	@FormProperties(captionKey = "KONTAKTNA_OSEBA")
	public String getKontaktnaOseba() {
		return kontaktnaOseba;
	}

	public void setKontaktnaOseba(String kontaktnaOseba) {
		this.kontaktnaOseba = kontaktnaOseba;
	}

	@FormProperties(captionKey = "KONTAKTNA_OSEBA_TUJINA")
	public String getKontaktnaOsebaTujina() {
		return kontaktnaOsebaTujina;
	}

	public void setKontaktnaOsebaTujina(String kontaktnaOsebaTujina) {
		this.kontaktnaOsebaTujina = kontaktnaOsebaTujina;
	}

	@FormProperties(captionKey = "PRIMARY_PHONE_COUNTRY_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPrimaryPhoneCountryCode() {
		return primaryPhoneCountryCode;
	}

	public void setPrimaryPhoneCountryCode(String primaryPhoneCountryCode) {
		this.primaryPhoneCountryCode = primaryPhoneCountryCode;
	}

	@FormProperties(captionKey = "SECONDARY_PHONE_COUNTRY_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSecondaryPhoneCountryCode() {
		return secondaryPhoneCountryCode;
	}

	public void setSecondaryPhoneCountryCode(String secondaryPhoneCountryCode) {
		this.secondaryPhoneCountryCode = secondaryPhoneCountryCode;
	}

	@FormProperties(captionKey = "SEND_TEXT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSendText() {
		return sendText;
	}

	public void setSendText(String sendText) {
		this.sendText = sendText;
	}

	@FormProperties(captionKey = "TELEFAX")
	public String getTelefax() {
		return telefax;
	}

	public void setTelefax(String telefax) {
		this.telefax = telefax;
	}

	@FormProperties(captionKey = "UNSUBSCRIBED", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getUnsubscribed() {
		return unsubscribed;
	}

	public void setUnsubscribed(String unsubscribed) {
		this.unsubscribed = unsubscribed;
	}

	@FormProperties(captionKey = "MATURITY")
	public String getMaturity() {
		return maturity;
	}

	public void setMaturity(String maturity) {
		this.maturity = maturity;
	}

	@FormProperties(captionKey = "PAYMENT_TYPE")
	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	@FormProperties(captionKey = "ALLOW_CC_USAGE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAllowCcUsage() {
		return allowCcUsage;
	}

	public void setAllowCcUsage(String allowCcUsage) {
		this.allowCcUsage = allowCcUsage;
	}

	@FormProperties(captionKey = "MATICNA_STEVILKA")
	public String getMaticnaStevilka() {
		return maticnaStevilka;
	}

	public void setMaticnaStevilka(String maticnaStevilka) {
		this.maticnaStevilka = maticnaStevilka;
	}

	@FormProperties(captionKey = "START_YC_MEMBERSHIP")
	public String getStartYcMembership() {
		return startYcMembership;
	}

	public void setStartYcMembership(String startYcMembership) {
		this.startYcMembership = startYcMembership;
	}

	@FormProperties(captionKey = "SIFRA_DOB")
	public String getSifraDob() {
		return sifraDob;
	}

	public void setSifraDob(String sifraDob) {
		this.sifraDob = sifraDob;
	}

	@FormProperties(captionKey = "PROVIZIJA_KK")
	public String getProvizijaKk() {
		return provizijaKk;
	}

	public void setProvizijaKk(String provizijaKk) {
		this.provizijaKk = provizijaKk;
	}

	@FormProperties(captionKey = "PROVIZIJA_DDV")
	public String getProvizijaDdv() {
		return provizijaDdv;
	}

	public void setProvizijaDdv(String provizijaDdv) {
		this.provizijaDdv = provizijaDdv;
	}

	@FormProperties(captionKey = "NKK")
	public String getNKk() {
		return NKk;
	}

	public void setNKk(String NKk) {
		this.NKk = NKk;
	}

	/**
	 * This expiry date and the ones below are plain LocalDate columns; nothing in this class
	 * compares them with the current date.
	 */
	@FormProperties(captionKey = "ACCESS_PASS_EXPIRY", fieldType = FieldType.DATE_FIELD)
	public LocalDate getAccessPassExpiry() {
		return accessPassExpiry;
	}

	public void setAccessPassExpiry(LocalDate accessPassExpiry) {
		this.accessPassExpiry = accessPassExpiry;
	}

	@FormProperties(captionKey = "FISCAL_CODE")
	public String getFiscalCode() {
		return fiscalCode;
	}

	public void setFiscalCode(String fiscalCode) {
		this.fiscalCode = fiscalCode;
	}

	@FormProperties(captionKey = "LIABILITY_INSURANCE_EXPIRY", fieldType = FieldType.DATE_FIELD)
	public LocalDate getLiabilityInsuranceExpiry() {
		return liabilityInsuranceExpiry;
	}

	public void setLiabilityInsuranceExpiry(LocalDate liabilityInsuranceExpiry) {
		this.liabilityInsuranceExpiry = liabilityInsuranceExpiry;
	}

	@FormProperties(captionKey = "COM_USE")
	public String getComUse() {
		return comUse;
	}

	public void setComUse(String comUse) {
		this.comUse = comUse;
	}

	@FormProperties(captionKey = "WORKCOVER_EXPIRY", fieldType = FieldType.DATE_FIELD)
	public LocalDate getWorkcoverExpiry() {
		return workcoverExpiry;
	}

	public void setWorkcoverExpiry(LocalDate workcoverExpiry) {
		this.workcoverExpiry = workcoverExpiry;
	}

	@FormProperties(captionKey = "SEND_EMAILS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSendEmails() {
		return sendEmails;
	}

	public void setSendEmails(String sendEmails) {
		this.sendEmails = sendEmails;
	}

	@FormProperties(captionKey = "CUST_TYPE")
	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	/**
	 * A text-area column of its own; kupcibelezke near the end of the class is a separate column
	 * and not tied to this one.
	 */
	@FormProperties(captionKey = "BELEZKA", fieldType = FieldType.TEXT_AREA)
	public String getBelezka() {
		return belezka;
	}

	public void setBelezka(String belezka) {
		this.belezka = belezka;
	}

	@FormProperties(captionKey = "FB_REMARKS", fieldType = FieldType.TEXT_AREA)
	public String getFbRemarks() {
		return fbRemarks;
	}

	public void setFbRemarks(String fbRemarks) {
		this.fbRemarks = fbRemarks;
	}

	@FormProperties(captionKey = "PUBLISH_ON_PORTAL", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getPublishOnPortal() {
		return publishOnPortal;
	}

	public void setPublishOnPortal(String publishOnPortal) {
		this.publishOnPortal = publishOnPortal;
	}

	/**
	 * codeReferral stores the Long idKupciReferral of the chosen KupciReferral; referralName below
	 * is separate free text that this class does not fill from it.
	 */
	@FormProperties(captionKey = "CODE_REFERRAL", fieldType = FieldType.COMBO_BOX, beanClass = KupciReferral.class, beanIdClass = Long.class, beanPropertyId = "idKupciReferral")
	public Long getCodeReferral() {
		return codeReferral;
	}

	public void setCodeReferral(Long codeReferral) {
		this.codeReferral = codeReferral;
	}

	@FormProperties(captionKey = "REFERRAL_NAME")
	public String getReferralName() {
		return referralName;
	}

	public void setReferralName(String referralName) {
		this.referralName = referralName;
	}

	/**
	 * manager holds the Long id of a Nuser chosen from a combo box.
	 */
	@FormProperties(captionKey = "MANAGER", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getManager() {
		return manager;
	}

	public void setManager(Long manager) {
		this.manager = manager;
	}

	/**
	 * The three berth fields below are plain text, unlike berthOwner, which uses a Y/N check box.
	 */
	@FormProperties(captionKey = "SUBLEASE_BERTH")
	public String getSubleaseBerth() {
		return subleaseBerth;
	}

	public void setSubleaseBerth(String subleaseBerth) {
		this.subleaseBerth = subleaseBerth;
	}

	@FormProperties(captionKey = "OWNER_OCCUPIED_BERTH")
	public String getOwnerOccupiedBerth() {
		return ownerOccupiedBerth;
	}

	public void setOwnerOccupiedBerth(String ownerOccupiedBerth) {
		this.ownerOccupiedBerth = ownerOccupiedBerth;
	}

	@FormProperties(captionKey = "PRIVATE_RENTAL_BERTH")
	public String getPrivateRentalBerth() {
		return privateRentalBerth;
	}

	public void setPrivateRentalBerth(String privateRentalBerth) {
		this.privateRentalBerth = privateRentalBerth;
	}

	@FormProperties(captionKey = "ACCESSES")
	public String getAccesses() {
		return accesses;
	}

	public void setAccesses(String accesses) {
		this.accesses = accesses;
	}

	@FormProperties(captionKey = "CERTIFICATE_HELD", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getCertificateHeld() {
		return certificateHeld;
	}

	public void setCertificateHeld(String certificateHeld) {
		this.certificateHeld = certificateHeld;
	}

	@FormProperties(captionKey = "KUPCIBELEZKE", fieldType = FieldType.TEXT_AREA)
	public String getKupcibelezke() {
		return kupcibelezke;
	}

	public void setKupcibelezke(String kupcibelezke) {
		this.kupcibelezke = kupcibelezke;
	}

	/**
	 * fullName is its own column and is not consulted by getName, which uses name, then priimek
	 * and ime.
	 */
	@FormProperties(captionKey = "FULL_NAME")
	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	/**
	 * Supplies id as the value for ValueNameRetrievable consumers; it is null for an unsaved
	 * customer.
	 */
	public Object getValue() {
		return id;
	}

	/**
	 * Delegates to getName, so the description falls back to priimek and ime and is null when
	 * name, priimek and ime are all empty.
	 */
	public String getInternalDesc() {
		return getName();
	}

	/**
	 * No-argument constructor, which JPA needs to create instances when loading rows.
	 */
	public Kupci() {
	}

	/**
	 * Builds a copy by delegating to copy; a null argument throws NullPointerException at the
	 * first field read.
	 */
	public Kupci(Kupci o) {
		copy(o);
	}

	public void copy(Kupci o) {
		this.id = o.id;
		this.priimek = o.priimek;
		this.website = o.website;
		this.email = o.email;
		this.telex = o.telex;
		this.publicText = o.publicText;
		this.password = o.password;
		this.ntitle = o.ntitle;
		this.ime = o.ime;
		this.posta = o.posta;
		this.telefon1 = o.telefon1;
		this.NDokumenta = o.NDokumenta;
		this.ndrzava = o.ndrzava;
		this.uporabniskoIme = o.uporabniskoIme;
		this.token = o.token;
		this.registrationDate = o.registrationDate;
		// The same Enquiry object ends up in both instances rather than a duplicate, so a change
		// made through one is seen through the other; kupciAddress below is shared the same way.
		this.enquiry = o.enquiry;
		this.act = o.act;
		// Copies the raw field, not getName, so a null name still derives from priimek and ime on
		// the copy.
		this.name = o.name;
		this.yachtClubId = o.yachtClubId;
		this.idPlovila = o.idPlovila;
		this.checkin = o.checkin;
		this.formFieldPropertyType = o.formFieldPropertyType;
		this.sameCompanyAsPartner = o.sameCompanyAsPartner;
		this.citizenship = o.citizenship;
		this.comActivity = o.comActivity;
		this.naslov = o.naslov;
		this.mesto = o.mesto;
		this.maritalStatus = o.maritalStatus;
		this.vrsta = o.vrsta;
		this.idCompany = o.idCompany;
		this.loginType = o.loginType;
		this.generateHashedPassword = o.generateHashedPassword;
		// passwordRepeated is transient but still copied, so a copy made before saving keeps the
		// repeated entry.
		this.passwordRepeated = o.passwordRepeated;
		this.loyalty = o.loyalty;
		this.state = o.state;
		this.idState = o.idState;
		this.kodaJezika = o.kodaJezika;
		this.pet = o.pet;
		this.davcnaStevilka = o.davcnaStevilka;
		this.commonFilter = o.commonFilter;
		this.berthOwnerIdPrivez = o.berthOwnerIdPrivez;
		this.berthOwner = o.berthOwner;
		this.berthOwnerFrom = o.berthOwnerFrom;
		this.berthOwnerTo = o.berthOwnerTo;
		this.vehicleRegistrationNum = o.vehicleRegistrationNum;
		this.idMember = o.idMember;
		this.kupciAddress = o.kupciAddress;
		this.preferredEmail = o.preferredEmail;
		this.kontOsbLastnik = o.kontOsbLastnik;
		this.vrstaCorr = o.vrstaCorr;
		this.racuniKupcev = o.racuniKupcev;
		this.activityMail = o.activityMail;
		this.loyaltyCode = o.loyaltyCode;
		this.aktiven = o.aktiven;
		this.valutaPlacila = o.valutaPlacila;
		this.domaciTuji = o.domaciTuji;
		this.ownerTypeForCreditLimitDeactivation = o.ownerTypeForCreditLimitDeactivation;
		this.subtype = o.subtype;
		this.davcniZavezanec = o.davcniZavezanec;
		this.numberOfRows = o.numberOfRows;
		this.nntipcorr = o.nntipcorr;
		this.telefon2 = o.telefon2;
		this.cards = o.cards;
		this.mobilePhoneCountryCode = o.mobilePhoneCountryCode;
		this.parentCustomers = o.parentCustomers;
		this.contacts = o.contacts;
		this.companyName = o.companyName;
		this.taxpayerDateFrom = o.taxpayerDateFrom;
		this.nickname = o.nickname;
		this.longName = o.longName;
		this.intCode = o.intCode;
		this.datumRojstva = o.datumRojstva;
		this.mestoRojstva = o.mestoRojstva;
		this.drzavaRojstva = o.drzavaRojstva;
		this.vrstaDokumenta = o.vrstaDokumenta;
		this.veljavnostDokumenta = o.veljavnostDokumenta;
		this.izdajateljDokumenta = o.izdajateljDokumenta;
		this.occupation = o.occupation;
		this.school = o.school;
		this.spol = o.spol;
		this.medicNum = o.medicNum;
		this.medicComment = o.medicComment;
		this.interests = o.interests;
		this.hobbies = o.hobbies;
		this.kontaktnaOseba = o.kontaktnaOseba;
		this.kontaktnaOsebaTujina = o.kontaktnaOsebaTujina;
		this.primaryPhoneCountryCode = o.primaryPhoneCountryCode;
		this.secondaryPhoneCountryCode = o.secondaryPhoneCountryCode;
		this.sendText = o.sendText;
		this.telefax = o.telefax;
		this.unsubscribed = o.unsubscribed;
		this.maturity = o.maturity;
		this.paymentType = o.paymentType;
		this.allowCcUsage = o.allowCcUsage;
		this.maticnaStevilka = o.maticnaStevilka;
		this.startYcMembership = o.startYcMembership;
		this.sifraDob = o.sifraDob;
		this.provizijaKk = o.provizijaKk;
		this.provizijaDdv = o.provizijaDdv;
		this.NKk = o.NKk;
		this.accessPassExpiry = o.accessPassExpiry;
		this.fiscalCode = o.fiscalCode;
		this.liabilityInsuranceExpiry = o.liabilityInsuranceExpiry;
		this.comUse = o.comUse;
		this.workcoverExpiry = o.workcoverExpiry;
		this.sendEmails = o.sendEmails;
		this.custType = o.custType;
		this.belezka = o.belezka;
		this.fbRemarks = o.fbRemarks;
		this.publishOnPortal = o.publishOnPortal;
		this.codeReferral = o.codeReferral;
		this.referralName = o.referralName;
		this.manager = o.manager;
		this.subleaseBerth = o.subleaseBerth;
		this.ownerOccupiedBerth = o.ownerOccupiedBerth;
		this.privateRentalBerth = o.privateRentalBerth;
		this.accesses = o.accesses;
		this.certificateHeld = o.certificateHeld;
		this.kupcibelezke = o.kupcibelezke;
		this.fullName = o.fullName;
		// crn and loginToken are declared last and copied last. A field added to the class must
		// also be added here, or copy leaves it at this object's previous value.
		this.crn = o.crn;
		this.loginToken = o.loginToken;
	}

	public String getCrn() {
		return crn;
	}

	public void setCrn(String crn) {
		this.crn = crn;
	}

	/**
	 * Identity is the database id. Another Kupci is equal only when this id is non-null and equal
	 * to its id. Two unsaved instances with null ids are equal only if they are the same object.
	 * instanceof also accepts subclasses.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Also returns false for a null o, since null is not an instance of Kupci.
		if (!(o instanceof Kupci)) {
			return false;
		}
		return id != null && id.equals(((Kupci) o).id);
	}

	/**
	 * Every Kupci returns the same class hash, so the value stays the same when the database
	 * assigns id after insert and stays consistent with equals. As a result, hash-based
	 * collections put every customer in one bucket and rely on equals to tell them apart.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * A single DEFAULT tag; getAvailableTypes lists it under its untranslated name.
	 */
	public enum KupciInstructionTag {
		DEFAULT("DEFAULT");

		private final String code;

		KupciInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a fresh list on each call, one NameValueData per constant in declaration order,
		 * from name() and code, which are identical here.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (KupciInstructionTag t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}

	/**
	 * Codes equal the constant names, and fromCode matches them exactly and case-sensitively.
	 */
	public enum OwnerAlarmSituation {
		NONE("NONE"), OVERDUE_INVOICES("OVERDUE_INVOICES");

		private final String code;

		OwnerAlarmSituation(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Linear search over the two constants. A null, unknown or differently cased code returns
		 * null, so callers must check the result. t.code.equals(null) is simply false, so a null
		 * argument throws nothing.
		 */
		public static OwnerAlarmSituation fromCode(String code) {
			for (OwnerAlarmSituation t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * Labels come from marinaProxy.getTranslation of each constant name, with the codes as
		 * values; a null marinaProxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (OwnerAlarmSituation t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}

		/**
		 * Identity comparison is enough because enum constants are singletons; NONE gives false.
		 */
		public boolean isOverdueInvoices() {
			return this == OVERDUE_INVOICES;
		}
	}

	public enum LoginType {
		PASSWORD("PASSWORD"), PHONE("PHONE");

		private final String code;

		LoginType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Only the exact string PHONE selects PHONE; null, empty, lowercase phone or any other
		 * value yields PASSWORD. Example: fromCode(null) returns PASSWORD, which is why
		 * getOwnerLoginType is never null.
		 */
		public static LoginType fromCode(String code) {
			return PHONE.code.equals(code) ? PHONE : PASSWORD;
		}

		/**
		 * isPassword and isPhone are exact complements, because LoginType has only these two
		 * constants.
		 */
		public boolean isPassword() {
			return this == PASSWORD;
		}

		public boolean isPhone() {
			return this == PHONE;
		}

		/**
		 * Labels are translated with Translations.get for the given locale, keyed by the constant
		 * name; the values are the codes.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (LoginType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	/**
	 * NOTES is both the first constant and the fallback of fromCode.
	 */
	public enum OwnerInfoDefaultScreen {
		NOTES("NOTES"),
		IMAGE("IMAGE"),
		SIGNATURE("SIGNATURE");

		private final String code;

		OwnerInfoDefaultScreen(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Unlike OwnerAlarmSituation.fromCode, an unmatched or null code gives NOTES, never null.
		 * Example: IMAGE gives IMAGE, but image gives NOTES.
		 */
		public static OwnerInfoDefaultScreen fromCode(String code) {
			for (OwnerInfoDefaultScreen t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return NOTES;
		}

		/**
		 * Uses the same labelling scheme as OwnerAlarmSituation, translating each name via
		 * marinaProxy.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (OwnerInfoDefaultScreen t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}

	/**
	 * Holds one DEFAULT code, so getAvailableTypes returns a one-element list whose name and code
	 * are both DEFAULT.
	 */
	public enum CrnCodeType {
		DEFAULT("DEFAULT");

		private final String code;

		CrnCodeType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (CrnCodeType t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}
}
