/*
 * Maps a row of V_KUPCIPLOVILA to a JPA entity keyed by kupciPlovilaId that combines kupci and
 * plovila columns, berth and location data, and contact details. Twenty fields are @Transient:
 * booleans, Booleans, dates, lists and a VKupciCorrespondence that exist only in memory and that
 * JPA never loads or stores. Persisted and transient getters alike may carry FormProperties, and
 * eleven getters also carry TableProperties with positions 1 to 11. Apart from the nested
 * STCFilterType enum, every method is a plain accessor, so nothing here checks or combines the
 * values.
 */
package si.galsavo.mm.entities;

import java.util.LinkedHashMap;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_KUPCIPLOVILA")
public class VKupciPlovila implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long kupciPlovilaId;
	private Long idLocationContract;
	private Long plovilaId;
	private Long idLastnika;
	@Transient
	private Integer numberOfRecords;
	@Transient
	private String tablePropertyId;
	/**
	 * The field is declared as LinkedHashMap rather than Map, so iteration follows the order in
	 * which property names were inserted, and callers must pass that concrete type.
	 */
	@Transient
	private LinkedHashMap<String, Boolean> propertiesSortStates;
	private String plovilaAct;
	private String kupciAct;
	/**
	 * partialSearch and coownerSearch are Boolean objects shown as CHECK_BOX fields, so they have
	 * three states, true, false and null, and a loaded row carries null.
	 */
	@Transient
	private Boolean partialSearch;
	@Transient
	private Boolean coownerSearch;
	@Transient
	private boolean boatInMarina;
	@Transient
	private boolean transitBoat;
	private Long idLocationTemp;
	private String trenutniObjektPriveza;
	private String pogodbeniObjektPriveza;
	/**
	 * This is only a stored flag; nothing in this class computes it from the other fields, so it
	 * stays false unless a caller sets it.
	 */
	@Transient
	private boolean anyFilterPresentForOwnerVesselSearch;
	private String kupciEmail;
	private String telephone;
	/**
	 * This holds a whole VKupciCorrespondence in memory only; both classes are Serializable, so it
	 * goes along when this object is serialized, including its own tipCorrList.
	 */
	@Transient
	private VKupciCorrespondence kupciCorrespondenceFilterData;
	/**
	 * idRezervac is a persisted column with no annotations on its getter, like plovilaId and
	 * idLastnika.
	 */
	private Long idRezervac;
	private String kupciPriimek;
	private String kupciIme;
	private String plovilaIme;
	@Transient
	private boolean freeForCharterBooking;
	@Transient
	private Long charterBookingExcludeId;
	@Transient
	private List<Long> idLastnikaList;
	@Transient
	private boolean liveaboard;
	@Transient
	private boolean ownerContractOnBerth;
	/**
	 * plovilaBooking is persisted but has neither FormProperties nor TableProperties, so it has no
	 * caption key.
	 */
	private String plovilaBooking;
	@Transient
	private LocalDateTime charterBookingDateFrom;
	@Transient
	private LocalDateTime charterBookingDateTo;
	@Transient
	private Boolean contactSearch;
	private String generalSearch;
	private String kupciDavcnaStevilka;
	private String kupciIntCode;
	private Long kupciManager;
	private String kupciNDokumenta;
	private String kupciNdrzava;
	private String kupciVehicleRegistrationNum;
	private String kupciVrsta;
	/**
	 * nMape has a lower-case first letter followed by a capital, so its accessors are getnMape and
	 * setnMape and the JavaBeans property name they produce is nMape; renaming them to getNMape
	 * would change that property name to NMape.
	 */
	private String nMape;
	private Long plovilaModel;
	private String plovilaNtip;
	private String plovilaNzastava;
	private String plovilaRegistrskaN;
	@Transient
	private LocalDate pogodbaDo;
	private String pogodbenaKategorija;
	private String pogodbenaNPriveza;
	private String trenutnaKategorija;
	private String trenutnaNPriveza;
	@Transient
	private Date trenutnoDo;
	/**
	 * yachtClubId is a Long shown as a TEXT_FIELD rather than as a combo box.
	 */
	private Long yachtClubId;
	/**
	 * This field shares its name with the nested enum type; inside this class, a plain
	 * STCFilterType in an expression means the field, so the enum is named by its simple name only
	 * where a type is expected, or as VKupciPlovila.STCFilterType.
	 */
	@Transient
	private STCFilterType STCFilterType;

	public Long getKupciPlovilaId() {
		return kupciPlovilaId;
	}

	public void setKupciPlovilaId(Long kupciPlovilaId) {
		this.kupciPlovilaId = kupciPlovilaId;
	}

	/**
	 * FormProperties ties idLocationContract, and idLocationTemp below, to the id property of
	 * Nnlocation as a combo box; neither has TableProperties.
	 */
	@FormProperties(captionKey = "ID_LOCATION_CONTRACT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLocationContract() {
		return idLocationContract;
	}

	public void setIdLocationContract(Long idLocationContract) {
		this.idLocationContract = idLocationContract;
	}

	public Long getPlovilaId() {
		return plovilaId;
	}

	public void setPlovilaId(Long plovilaId) {
		this.plovilaId = plovilaId;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Integer getNumberOfRecords() {
		return numberOfRecords;
	}

	public void setNumberOfRecords(Integer numberOfRecords) {
		this.numberOfRecords = numberOfRecords;
	}

	public String getTablePropertyId() {
		return tablePropertyId;
	}

	public void setTablePropertyId(String tablePropertyId) {
		this.tablePropertyId = tablePropertyId;
	}

	public LinkedHashMap<String, Boolean> getPropertiesSortStates() {
		return propertiesSortStates;
	}

	public void setPropertiesSortStates(LinkedHashMap<String, Boolean> propertiesSortStates) {
		this.propertiesSortStates = propertiesSortStates;
	}

	/**
	 * plovilaAct and kupciAct are Strings edited as text fields, and no method here interprets
	 * their values.
	 */
	@FormProperties(captionKey = "PLOVILA_ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaAct() {
		return plovilaAct;
	}

	public void setPlovilaAct(String plovilaAct) {
		this.plovilaAct = plovilaAct;
	}

	@FormProperties(captionKey = "KUPCI_ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciAct() {
		return kupciAct;
	}

	public void setKupciAct(String kupciAct) {
		this.kupciAct = kupciAct;
	}

	@FormProperties(captionKey = "PARTIAL_SEARCH_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPartialSearch() {
		return partialSearch;
	}

	public void setPartialSearch(Boolean partialSearch) {
		this.partialSearch = partialSearch;
	}

	@FormProperties(captionKey = "COOWNER_SEARCH_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCoownerSearch() {
		return coownerSearch;
	}

	public void setCoownerSearch(Boolean coownerSearch) {
		this.coownerSearch = coownerSearch;
	}

	public boolean isBoatInMarina() {
		return boatInMarina;
	}

	public void setBoatInMarina(boolean boatInMarina) {
		this.boatInMarina = boatInMarina;
	}

	public boolean isTransitBoat() {
		return transitBoat;
	}

	public void setTransitBoat(boolean transitBoat) {
		this.transitBoat = transitBoat;
	}

	@FormProperties(captionKey = "ID_LOCATION_TEMP_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLocationTemp() {
		return idLocationTemp;
	}

	public void setIdLocationTemp(Long idLocationTemp) {
		this.idLocationTemp = idLocationTemp;
	}

	/**
	 * Both berth object fields are String keys tied to the sifra property of Nnobjekt.
	 */
	@FormProperties(captionKey = "CURRENT_OBJECT_BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTrenutniObjektPriveza() {
		return trenutniObjektPriveza;
	}

	public void setTrenutniObjektPriveza(String trenutniObjektPriveza) {
		this.trenutniObjektPriveza = trenutniObjektPriveza;
	}

	@FormProperties(captionKey = "CONTRACT_OBJECT_BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPogodbeniObjektPriveza() {
		return pogodbeniObjektPriveza;
	}

	public void setPogodbeniObjektPriveza(String pogodbeniObjektPriveza) {
		this.pogodbeniObjektPriveza = pogodbeniObjektPriveza;
	}

	public boolean isAnyFilterPresentForOwnerVesselSearch() {
		return anyFilterPresentForOwnerVesselSearch;
	}

	public void setAnyFilterPresentForOwnerVesselSearch(boolean anyFilterPresentForOwnerVesselSearch) {
		this.anyFilterPresentForOwnerVesselSearch = anyFilterPresentForOwnerVesselSearch;
	}

	/**
	 * TableProperties positions in this class run from 1 to 11, each used once: plovilaIme 1,
	 * kupciPriimek 2, kupciIme 3, kupciIntCode 4, plovilaRegistrskaN 5, plovilaNtip 6,
	 * plovilaNzastava 7, trenutnaNPriveza 8, pogodbenaNPriveza 9, telephone 10, kupciEmail 11.
	 * This order differs from the declaration order, so a new column needs an unused number.
	 */
	@TableProperties(captionKey = "KUPCI_EMAIL_NS", position = 11)
	@FormProperties(captionKey = "KUPCI_EMAIL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciEmail() {
		return kupciEmail;
	}

	public void setKupciEmail(String kupciEmail) {
		this.kupciEmail = kupciEmail;
	}

	@TableProperties(captionKey = "PHONE_NS", position = 10)
	@FormProperties(captionKey = "PHONE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public VKupciCorrespondence getKupciCorrespondenceFilterData() {
		return kupciCorrespondenceFilterData;
	}

	public void setKupciCorrespondenceFilterData(VKupciCorrespondence kupciCorrespondenceFilterData) {
		this.kupciCorrespondenceFilterData = kupciCorrespondenceFilterData;
	}

	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS", position = 2)
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "KUPCI_IME_NS", position = 3)
	@FormProperties(captionKey = "KUPCI_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	@TableProperties(captionKey = "NAME_NS", position = 1)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	public boolean isFreeForCharterBooking() {
		return freeForCharterBooking;
	}

	public void setFreeForCharterBooking(boolean freeForCharterBooking) {
		this.freeForCharterBooking = freeForCharterBooking;
	}

	public Long getCharterBookingExcludeId() {
		return charterBookingExcludeId;
	}

	public void setCharterBookingExcludeId(Long charterBookingExcludeId) {
		this.charterBookingExcludeId = charterBookingExcludeId;
	}

	public List<Long> getIdLastnikaList() {
		return idLastnikaList;
	}

	public void setIdLastnikaList(List<Long> idLastnikaList) {
		this.idLastnikaList = idLastnikaList;
	}

	public boolean isLiveaboard() {
		return liveaboard;
	}

	public void setLiveaboard(boolean liveaboard) {
		this.liveaboard = liveaboard;
	}

	public boolean isOwnerContractOnBerth() {
		return ownerContractOnBerth;
	}

	public void setOwnerContractOnBerth(boolean ownerContractOnBerth) {
		this.ownerContractOnBerth = ownerContractOnBerth;
	}

	public String getPlovilaBooking() {
		return plovilaBooking;
	}

	public void setPlovilaBooking(String plovilaBooking) {
		this.plovilaBooking = plovilaBooking;
	}

	public LocalDateTime getCharterBookingDateFrom() {
		return charterBookingDateFrom;
	}

	public void setCharterBookingDateFrom(LocalDateTime charterBookingDateFrom) {
		this.charterBookingDateFrom = charterBookingDateFrom;
	}

	public LocalDateTime getCharterBookingDateTo() {
		return charterBookingDateTo;
	}

	public void setCharterBookingDateTo(LocalDateTime charterBookingDateTo) {
		this.charterBookingDateTo = charterBookingDateTo;
	}

	@FormProperties(captionKey = "CONTACT_SEARCH_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getContactSearch() {
		return contactSearch;
	}

	public void setContactSearch(Boolean contactSearch) {
		this.contactSearch = contactSearch;
	}

	@FormProperties(captionKey = "GENERAL_SEARCH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getGeneralSearch() {
		return generalSearch;
	}

	public void setGeneralSearch(String generalSearch) {
		this.generalSearch = generalSearch;
	}

	@FormProperties(captionKey = "KUPCI_DAVCNA_STEVILKA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciDavcnaStevilka() {
		return kupciDavcnaStevilka;
	}

	public void setKupciDavcnaStevilka(String kupciDavcnaStevilka) {
		this.kupciDavcnaStevilka = kupciDavcnaStevilka;
	}

	@TableProperties(captionKey = "KUPCI_INT_CODE_NS", position = 4)
	@FormProperties(captionKey = "KUPCI_INT_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIntCode() {
		return kupciIntCode;
	}

	public void setKupciIntCode(String kupciIntCode) {
		this.kupciIntCode = kupciIntCode;
	}

	/**
	 * kupciManager stores a Long key tied to the id property of Nuser as a combo box.
	 */
	@FormProperties(captionKey = "KUPCI_MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getKupciManager() {
		return kupciManager;
	}

	public void setKupciManager(Long kupciManager) {
		this.kupciManager = kupciManager;
	}

	@FormProperties(captionKey = "KUPCI_NDOKUMENTA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciNDokumenta() {
		return kupciNDokumenta;
	}

	public void setKupciNDokumenta(String kupciNDokumenta) {
		this.kupciNDokumenta = kupciNDokumenta;
	}

	/**
	 * kupciNdrzava and plovilaNzastava both use Nndrzave with String sifra keys.
	 */
	@FormProperties(captionKey = "KUPCI_NDRZAVA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciNdrzava() {
		return kupciNdrzava;
	}

	public void setKupciNdrzava(String kupciNdrzava) {
		this.kupciNdrzava = kupciNdrzava;
	}

	@FormProperties(captionKey = "KUPCI_VEHICLE_REGISTRATION_NUM_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciVehicleRegistrationNum() {
		return kupciVehicleRegistrationNum;
	}

	public void setKupciVehicleRegistrationNum(String kupciVehicleRegistrationNum) {
		this.kupciVehicleRegistrationNum = kupciVehicleRegistrationNum;
	}

	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	@FormProperties(captionKey = "FOLDER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getnMape() {
		return nMape;
	}

	public void setnMape(String nMape) {
		this.nMape = nMape;
	}

	@FormProperties(captionKey = "MODEL_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnmodel.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getPlovilaModel() {
		return plovilaModel;
	}

	public void setPlovilaModel(Long plovilaModel) {
		this.plovilaModel = plovilaModel;
	}

	@TableProperties(captionKey = "VESSEL_TYPE_NS", position = 6)
	@FormProperties(captionKey = "VESSEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntip.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPlovilaNtip() {
		return plovilaNtip;
	}

	public void setPlovilaNtip(String plovilaNtip) {
		this.plovilaNtip = plovilaNtip;
	}

	@TableProperties(captionKey = "FLAG_NS", position = 7)
	@FormProperties(captionKey = "FLAG_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPlovilaNzastava() {
		return plovilaNzastava;
	}

	public void setPlovilaNzastava(String plovilaNzastava) {
		this.plovilaNzastava = plovilaNzastava;
	}

	@TableProperties(captionKey = "REGISTRATION_NUMBER_NS", position = 5)
	@FormProperties(captionKey = "REGISTRATION_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaRegistrskaN() {
		return plovilaRegistrskaN;
	}

	public void setPlovilaRegistrskaN(String plovilaRegistrskaN) {
		this.plovilaRegistrskaN = plovilaRegistrskaN;
	}

	@FormProperties(captionKey = "POGODBA_DO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getPogodbaDo() {
		return pogodbaDo;
	}

	public void setPogodbaDo(LocalDate pogodbaDo) {
		this.pogodbaDo = pogodbaDo;
	}

	/**
	 * pogodbenaKategorija and trenutnaKategorija both draw from Nnpomol by sifra, while
	 * pogodbenaNPriveza and trenutnaNPriveza are plain text fields.
	 */
	@FormProperties(captionKey = "POGODBENA_KATEGORIJA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPogodbenaKategorija() {
		return pogodbenaKategorija;
	}

	public void setPogodbenaKategorija(String pogodbenaKategorija) {
		this.pogodbenaKategorija = pogodbenaKategorija;
	}

	@TableProperties(captionKey = "CONTRACT_BERTH_NS", position = 9)
	@FormProperties(captionKey = "CONTRACT_BERTH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPogodbenaNPriveza() {
		return pogodbenaNPriveza;
	}

	public void setPogodbenaNPriveza(String pogodbenaNPriveza) {
		this.pogodbenaNPriveza = pogodbenaNPriveza;
	}

	@FormProperties(captionKey = "TRENUTNA_KATEGORIJA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTrenutnaKategorija() {
		return trenutnaKategorija;
	}

	public void setTrenutnaKategorija(String trenutnaKategorija) {
		this.trenutnaKategorija = trenutnaKategorija;
	}

	@TableProperties(captionKey = "CURRENT_BERTH_NS", position = 8)
	@FormProperties(captionKey = "CURRENT_BERTH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTrenutnaNPriveza() {
		return trenutnaNPriveza;
	}

	public void setTrenutnaNPriveza(String trenutnaNPriveza) {
		this.trenutnaNPriveza = trenutnaNPriveza;
	}

	/**
	 * trenutnoDo is a mutable java.util.Date that is returned and stored by reference, so changing
	 * the returned object changes this instance.
	 */
	@FormProperties(captionKey = "CURRENT_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getTrenutnoDo() {
		return trenutnoDo;
	}

	public void setTrenutnoDo(Date trenutnoDo) {
		this.trenutnoDo = trenutnoDo;
	}

	@FormProperties(captionKey = "YACHT_CLUB_ID", fieldType = FieldType.TEXT_FIELD)
	public Long getYachtClubId() {
		return yachtClubId;
	}

	public void setYachtClubId(Long yachtClubId) {
		this.yachtClubId = yachtClubId;
	}

	public STCFilterType getSTCFilterType() {
		return STCFilterType;
	}

	public void setSTCFilterType(STCFilterType STCFilterType) {
		this.STCFilterType = STCFilterType;
	}

	/**
	 * The enum has exactly two constants, Room and Boat, in that order, so their ordinals are 0
	 * and 1; reordering them changes the ordinals and any code that relies on them.
	 */
	public enum STCFilterType {
		Room, Boat
	}
}
